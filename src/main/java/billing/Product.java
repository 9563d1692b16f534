/*
 * Wraps one fetched ProductDetails and formats its price for the game.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import java.math.BigDecimal;

/** A product the store fetched. */
public final class Product {
    public final ProductDetails productDetails;

    public Product(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    /** The price as a decimal string from the price in micros: 1990000 gives "1.99". */
    public String getPrice() {
        // Scale 6 turns micros into units. Stripping zeros makes 2000000 print as "2", and
        // 10000000 would strip to 1E+1, which toPlainString prints as "10".
        return BigDecimal.valueOf(productDetails.a().b, 6).stripTrailingZeros().toPlainString();
    }
}
