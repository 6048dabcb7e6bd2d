// Stand-in for the Play Billing library's BillingClient. There is no store behind it: it ALWAYS
// answers unpaid (a purchase flow ends with BILLING_UNAVAILABLE, queries find no purchases).
// Only a test's own call to setPurchasedForTest makes it answer paid; the app never calls that.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    /** The response codes used here. */
    public interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    private static final Set<String> purchasedForTest = new HashSet<>();
    private final String packageName;

    public BillingClient(Context context) {
        packageName = context.getPackageName();
    }

    /** For tests only: makes the stand-in answer paid for sku (or unpaid again with false). */
    public static synchronized void setPurchasedForTest(String sku, boolean purchased) {
        if (purchased) {
            purchasedForTest.add(sku);
        } else {
            purchasedForTest.remove(sku);
        }
    }

    /** Runs the purchase flow for sku: OK only when a test made sku paid, else BILLING_UNAVAILABLE. */
    public int launchBillingFlow(Activity activity, String sku) {
        synchronized (BillingClient.class) {
            // Answers at once with a bare code and shows no purchase screen; the library returns a
            // BillingResult and hands purchases to a purchases-updated listener.
            return purchasedForTest.contains(sku) ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE;
        }
    }

    /** The owned purchases: those a test made paid, none otherwise. */
    public List<Purchase> queryPurchases() {
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClient.class) {
            try {
                for (String sku : purchasedForTest) {
                    owned.add(new Purchase(new JSONObject().put("orderId", "TEST." + sku).put("packageName", packageName)
                            .put("productId", sku).put("purchaseState", Purchase.PurchaseState.PURCHASED)
                            .put("purchaseToken", "test-token-" + sku).toString()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return owned;
    }
}
