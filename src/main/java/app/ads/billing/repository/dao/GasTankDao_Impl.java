/*
 * An empty GasTankDao for the billing database; the database it is given is not stored.
 */
package app.ads.billing.repository.dao;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.LocalBillingDb;

public final class GasTankDao_Impl implements GasTankDao {
    public GasTankDao_Impl(LocalBillingDb database) {
    }
}
