/*
 * Receives the product list ListenerAdapter builds from a successful details query.
 */
package billing;

import java.util.ArrayList;

/** Hears the fetched products. */
public interface ProductsListener {
    void onProductsFetched(ArrayList list);
}
