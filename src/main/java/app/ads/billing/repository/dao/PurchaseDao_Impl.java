/*
 * Runs PurchaseDao's two queries as raw SQL through the mDatabase handle of the LocalBillingDb it
 * was built with.
 */
package app.ads.billing.repository.dao;

import android.database.Cursor;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb.LocalBillingDb;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseDao_Impl implements PurchaseDao {
    private final LocalBillingDb database;

    public PurchaseDao_Impl(LocalBillingDb database) {
        this.database = database;
    }

    @Override
    public void insert(String data) {
        // Both placeholders get the same JSON, so the row is written only when no row holds
        // exactly that text; caching the same purchase twice leaves one row.
        database.mDatabase.execSQL("INSERT INTO purchase_table (data) SELECT ? WHERE NOT EXISTS (SELECT 1 FROM purchase_table WHERE data = ?)", data, data);
    }

    @Override
    public List<String> getPurchases() {
        List<String> purchases = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails; an empty table returns an
        // empty list, never null.
        try (Cursor cursor = database.mDatabase.query("SELECT data FROM purchase_table ORDER BY id")) {
            while (cursor.moveToNext()) {
                purchases.add(cursor.getString(0));
            }
        }
        return purchases;
    }
}
