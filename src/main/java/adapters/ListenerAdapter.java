/*
 * Turns the billing client's replies into calls on the store's callback, with the kind given at
 * construction deciding what a reply means. A non-zero response code goes to the callback's
 * onError or to the store's failure native. A success is wrapped into Product objects or a
 * PurchaseResult first. owner must match the kind: onBillingResult treats it as a StoreCallback
 * whose owner is an IapAndroidStore, while onCountryCode treats it as a CompletableFuture.
 */
package adapters;

import billing.Product;
import billing.PurchaseResult;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ListResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.jalrito.cocos2dx.store.IapAndroidStore;
import jp.jalrito.cocos2dx.store.StoreCallback;

/**
 * The billing client's answers to the store, picked by kind: 3 setup, 4 product details, 5 the
 * purchases query (owner is a StoreCallback), 6 the country code (owner is the future).
 */
public final class ListenerAdapter implements ListResponseListener {
    public final Object owner;
    public final int kind;

    public ListenerAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onBillingResult(BillingResult result, List list) {
        // This cast runs before the switch for every reply reaching onBillingResult, so owner must
        // be a StoreCallback here. A kind 6 adapter is only ever reached through onCountryCode.
        StoreCallback callback = (StoreCallback) owner;
        switch (kind) {
            case 3:
                // 0 is the success code; every branch below tests result.a against it before
                // touching the list.
                if (result.a == 0) {
                    ((IapAndroidStore) callback.owner).nativeSetupStoreSuccess();
                } else {
                    callback.onError(result.a, result.b);
                }
                return;
            case 4:
                if (result.a != 0) {
                    ((IapAndroidStore) callback.owner).nativeRequestProductsFailure(result.a, result.b);
                    return;
                }
                // An empty list still reaches onProductsFetched, as an empty ArrayList rather than
                // as a failure.
                ArrayList<Product> products = new ArrayList<>();
                for (Object details : list) {
                    products.add(new Product((ProductDetails) details));
                }
                callback.onProductsFetched(products);
                return;
            default:
                // StoreCallback kind 5 hands the first unconsumed purchase to the callback it holds.
                if (result.a != 0) {
                    callback.onError(result.a, result.b);
                    return;
                }
                // An empty list passes null to onPurchaseResult, so the callback must accept null
                // as meaning no pending purchase.
                PurchaseResult purchaseResult = null;
                if (!list.isEmpty()) {
                    purchaseResult = new PurchaseResult();
                    purchaseResult.token = "inapp";
                    // Only the first purchase is taken; any later entries in the list are ignored.
                    // The token is the literal set above, not read from the purchase.
                    purchaseResult.purchase = (Purchase) list.get(0);
                }
                callback.onPurchaseResult(purchaseResult);
        }
    }

    /** Kind 6: completes the future with the country code, "" when there is none. */
    public void onCountryCode(String countryCode) {
        ((CompletableFuture) owner).complete(countryCode == null ? "" : countryCode);
    }
}
