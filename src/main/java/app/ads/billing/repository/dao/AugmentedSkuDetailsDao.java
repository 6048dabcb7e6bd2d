package app.ads.billing.repository.dao;

/**
 * Access to the AugmentedSkuDetails table; the purchase code uses none yet.
 */
public interface AugmentedSkuDetailsDao {
}
