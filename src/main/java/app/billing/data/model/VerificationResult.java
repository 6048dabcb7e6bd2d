/*
 * Immutable value that PurchaseViewModel sets on its LiveData after each refresh.
 */
package app.billing.data.model;

/**
 * Whether the remove-ads purchase is owned and verified.
 */
public class VerificationResult {
    public final boolean verified;

    public VerificationResult(boolean verified) {
        this.verified = verified;
    }
}
