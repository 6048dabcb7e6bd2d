package app.ads.billing.repository.dao;

/**
 * Access to the gas_tank table; the purchase code uses none yet.
 */
public interface GasTankDao {
}
