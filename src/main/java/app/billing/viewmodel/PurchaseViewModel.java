/*
 * Keeps one BillingClient for the view model's lifetime and publishes a VerificationResult through
 * LiveData. refresh does the work in two passes. First it copies every purchase the client reports
 * into the purchase table. Then it scans the whole table and sets verified when any stored JSON
 * parses into a purchased remove_ads item of this package.
 */
package app.billing.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.LocalBillingDb;

import org.json.JSONException;

import app.billing.data.model.VerificationResult;

import app.ads.billing.repository.dao.PurchaseDao;

/**
 * Tells whether the remove-ads purchase is owned and verified. Purchases the billing service
 * reports are kept in the purchase cache (purchase_table), and the result is read back from the
 * cache: verified when it holds a purchased remove-ads item of this package.
 */
public class PurchaseViewModel extends AndroidViewModel {
    public static final String SKU_REMOVE_ADS = "remove_ads";

    private final MutableLiveData<VerificationResult> verificationResult = new MutableLiveData<>();
    private final BillingClient billingClient;

    public PurchaseViewModel(Application application) {
        super(application);
        billingClient = new BillingClient(application);
        // Refreshing here gives the LiveData a value before any observer subscribes, so a new
        // observer receives it at once.
        refresh();
    }

    public LiveData<VerificationResult> getVerificationResult() {
        return verificationResult;
    }

    /**
     * Runs the remove-ads purchase flow and returns the billing response code; a completed
     * purchase is cached and verified again.
     */
    public int purchase(Activity activity) {
        // The call returns a response code directly. Only OK triggers a refresh; any other code
        // leaves the last result as it was.
        int responseCode = billingClient.launchBillingFlow(activity, SKU_REMOVE_ADS);
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            refresh();
        }
        return responseCode;
    }

    /** Caches the purchases the billing service reports, then verifies what the cache holds. */
    public void refresh() {
        PurchaseDao purchaseDao = LocalBillingDb.getInstance(getApplication()).purchaseDao();
        for (Purchase purchase : billingClient.queryPurchases()) {
            // The DAO skips identical JSON, so repeated refreshes do not grow the table for
            // purchases that are already cached.
            purchaseDao.insert(purchase.getOriginalJson());
        }
        boolean verified = false;
        for (String data : purchaseDao.getPurchases()) {
            // The |= keeps scanning after a match: one matching row among many is enough, and an
            // empty table leaves false.
            verified |= isRemoveAdsPurchase(data);
        }
        // LiveData.setValue must run on the main thread, so refresh must be called from the main
        // thread.
        verificationResult.setValue(new VerificationResult(verified));
    }

    private boolean isRemoveAdsPurchase(String data) {
        try {
            Purchase purchase = new Purchase(data);
            return SKU_REMOVE_ADS.equals(purchase.getSku())
                    && getApplication().getPackageName().equals(purchase.getPackageName())
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        } catch (JSONException e) {
            // A row that is not valid purchase JSON counts as unverified instead of stopping the
            // scan.
            return false;
        }
    }
}
