/*
 * Wraps one private SharedPreferences file, named by the app_name string, with a getter and a
 * setter for each of two string keys. Both setters write through the single editor made in the
 * constructor.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

/**
 * The stored purchase state the screens read before loading ads: the purchase and transaction
 * details in the preferences file named by R.string.app_name. Empty means not purchased.
 */
public class PurchasePreferences {
    public static final String PURCHASE_KEY = "wmrofflinegames";
    public static final String TRANSACTION_KEY = "TransactionDetailsOffile";

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PurchasePreferences(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // One editor is made here and reused by both setters. Each put is followed by commit,
        // which writes synchronously before it returns.
        editor = preferences.edit();
    }

    public String getPurchaseDetails() {
        // Returns an empty string when the key was never written.
        return preferences.getString(PURCHASE_KEY, "");
    }

    public void setPurchaseDetails(String details) {
        editor.putString(PURCHASE_KEY, details).commit();
    }

    public String getTransactionDetails() {
        return preferences.getString(TRANSACTION_KEY, "");
    }

    public void setTransactionDetails(String details) {
        editor.putString(TRANSACTION_KEY, details).commit();
    }
}
