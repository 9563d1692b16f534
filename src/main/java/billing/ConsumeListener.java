/*
 * Called with the purchase once consuming it has succeeded (ReceiverRecord kind 15).
 */
package billing;

/** Hears a consumed purchase. */
public interface ConsumeListener {
    void onPurchaseResult(PurchaseResult purchaseResult);
}
