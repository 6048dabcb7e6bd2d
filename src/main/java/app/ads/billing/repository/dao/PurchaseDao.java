package app.ads.billing.repository.dao;

import java.util.List;

/**
 * The purchase cache (purchase_table): each row holds one purchase's JSON.
 */
public interface PurchaseDao {
    /** Stores a purchase's JSON unless an identical row is already there. */
    void insert(String data);

    /** The stored purchases' JSON, oldest first. */
    List<String> getPurchases();
}
