/*
 * An empty AugmentedSkuDetailsDao for the billing database; it keeps nothing from the database it
 * is given.
 */
package app.ads.billing.repository.dao;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.LocalBillingDb;

public final class AugmentedSkuDetailsDao_Impl implements AugmentedSkuDetailsDao {
    public AugmentedSkuDetailsDao_Impl(LocalBillingDb database) {
    }
}
