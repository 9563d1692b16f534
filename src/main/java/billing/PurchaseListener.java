/*
 * Receives each purchase that BillingManager reports as completed, one call per purchase.
 */
package billing;

/** Hears a completed purchase. */
public interface PurchaseListener {
    void onPurchaseResult(PurchaseResult purchaseResult);
}
