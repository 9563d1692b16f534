/*
 * Pairs a purchase with a token string and reads the order and product ids from the purchase's
 * JSON fields.
 */
package billing;

import com.android.billingclient.api.Purchase;

/** A purchase as the store reports it: the token given back to the game and the purchase. */
public final class PurchaseResult {
    public String token;
    public Purchase purchase;

    public String getOrderId() {
        // A missing key yields an empty string rather than an exception, as JSONObject's optString
        // does.
        return purchase.c.optString("orderId");
    }

    public String getProductId() {
        return purchase.c.optString("productId");
    }
}
