/*
 * Turns billing results into calls to the store's native methods. Purchase and consume results
 * become success reports, filled from the PurchaseResult and from the prices cached in mProducts.
 * Reload results become a success report or a none report, and fetched products are cached and
 * sent to the game as parallel arrays. The owner is cast to IapAndroidStore or TransactionCallback
 * according to kind, so an owner that does not match its kind fails with ClassCastException.
 */
package jp.jalrito.cocos2dx.store;

import billing.ConsumeListener;
import billing.Product;
import billing.ProductsListener;
import billing.PurchaseListener;
import billing.PurchaseResult;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Map;

/**
 * One class serving several listener roles, chosen by kind. In onPurchaseResult, 1 reports a
 * purchase, 2 a consume, 5 hands the result on to its owner, and any other kind a reload result.
 * Kinds 0 to 4 take the IapAndroidStore as owner. reloadTransaction(TransactionCallback) passes its
 * callback as owner with kind 5.
 */
public final class StoreCallback implements ProductsListener, PurchaseListener, ConsumeListener, TransactionCallback {
    /**
     * The shown code creates kinds 0 (product fetch), 1, 2, 3 (setup), 4 (reload) and 5
     * (forwarding).
     */
    public final int kind;
    public final Object owner;

    public StoreCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPurchaseResult(PurchaseResult purchaseResult) {
        // Kinds 0, 3 and 4 all fall to the default branch, so each of them reports a reload
        // result.
        switch (this.kind) {
            case 1:
                purchaseResult.getProductId();
                IapAndroidStore iapAndroidStore1 = (IapAndroidStore) this.owner;
                String orderId1 = purchaseResult.getOrderId();
                String productId1 = purchaseResult.getProductId();
                // purchaseTime is read from the purchase JSON as a long and turned into a decimal
                // string, "0" when the key is missing.
                String purchaseTime1 = Long.toString(purchaseResult.purchase.c.optLong("purchaseTime"));
                String purchaseData1 = purchaseResult.purchase.a;
                Product inventoryProduct1 = iapAndroidStore1.mProducts.get(productId1);
                // Price falls back to "0" and currency to "" when the product is not in mProducts.
                // For a cached product, a null a() would throw here.
                String priceAsDecimal1 = inventoryProduct1 != null ? inventoryProduct1.getPrice() : "0";

                String priceCurrencyCode1 = "";
                if (inventoryProduct1 != null) {
                    ProductDetails productDetails1 = inventoryProduct1.productDetails;

                    priceCurrencyCode1 = productDetails1.a().c;
                }

                String signature1 = purchaseResult.purchase.b;

                iapAndroidStore1.nativePurchaseProductSuccess(
                        orderId1,
                        productId1,
                        purchaseTime1,
                        purchaseData1,
                        purchaseResult.token,
                        signature1,
                        priceAsDecimal1,
                        priceCurrencyCode1
                );
                return;
            // Builds the same fields as kind 1 but sends them to nativeConsumeProductSuccess.
            case 2:
                purchaseResult.getOrderId();
                IapAndroidStore iapAndroidStore2 = (IapAndroidStore) this.owner;
                String orderId2 = purchaseResult.getOrderId();
                String productId2 = purchaseResult.getProductId();
                String purchaseTime2 = Long.toString(purchaseResult.purchase.c.optLong("purchaseTime"));
                String purchaseData2 = purchaseResult.purchase.a;
                Product inventoryProduct2 = iapAndroidStore2.mProducts.get(productId2);
                String priceAsDecimal2 = inventoryProduct2 != null ? inventoryProduct2.getPrice() : "0";

                String priceCurrencyCode2 = "";
                if (inventoryProduct2 != null) {
                    ProductDetails productDetails2 = inventoryProduct2.productDetails;

                    priceCurrencyCode2 = productDetails2.a().c;
                }

                String signature2 = purchaseResult.purchase.b;

                iapAndroidStore2.nativeConsumeProductSuccess(
                        orderId2,
                        productId2,
                        purchaseTime2,
                        purchaseData2,
                        purchaseResult.token,
                        signature2,
                        priceAsDecimal2,
                        priceCurrencyCode2
                );
                return;
            // null is passed through unchanged, so PurchaseStarter can still see the case with no
            // pending purchase.
            case 5:
                ((TransactionCallback) this.owner).onPurchaseResult(purchaseResult);
                return;
            default:

                IapAndroidStore iapAndroidStore = (IapAndroidStore) this.owner;
                if (purchaseResult != null) {
                    iapAndroidStore.callNativeReloadTransactionSuccess(purchaseResult);
                } else {
                    iapAndroidStore.nativeReloadTransactionNone();
                }
                return;
        }
    }

    @Override
    public void onError(int i, String str) {
        // Kind 3 and the default branch both call nativeSetupStoreFailure, so errors from kinds 0
        // and 4 are reported as setup failures.
        switch (this.kind) {
            case 1:
                ((IapAndroidStore) this.owner).nativePurchaseProductFailure(i, str);
                return;
            case 2:
                ((IapAndroidStore) this.owner).nativeConsumeProductFailure(i, str);
                return;
            case 3:
                ((IapAndroidStore) this.owner).nativeSetupStoreFailure(i, str);
                return;
            case 5:
                ((TransactionCallback) this.owner).onError(i, str);
                return;
            default:
                ((IapAndroidStore) this.owner).nativeSetupStoreFailure(i, str);
                return;
        }
    }

    /**
     * Replaces mProducts before reporting, so products missing from this fetch can no longer be
     * purchased or priced. For example, two fetched products give size 2 and fill indexes 0 and 1
     * in the map's iteration order, which need not match the request order.
     */
    public void onProductsFetched(ArrayList list) {
        IapAndroidStore iapAndroidStore = (IapAndroidStore) this.owner;
        iapAndroidStore.mProducts = iapAndroidStore.convertProductListToHashMap(list);
        int size = iapAndroidStore.mProducts.size();
        String[] productIdList = new String[size];
        String[] nameList = new String[size];
        String[] descriptionList = new String[size];
        String[] priceList = new String[size];
        String[] currencyList = new String[size];
        String[] nicenPriceList = new String[size];
        int i = 0;
        for (Map.Entry<String, Product> set : iapAndroidStore.mProducts.entrySet()) {
            Product product = set.getValue();


            ProductDetails productDetails2 = product.productDetails;

            String productId2 = productDetails2.c;

            String productPrice6 = productDetails2.a().a;

            productIdList[i] = productDetails2.c;
            nameList[i] = productDetails2.e;
            descriptionList[i] = productDetails2.f;
            // priceList takes getPrice() while nicenPriceList takes a().a, so the two price
            // columns come from different sources.
            priceList[i] = product.getPrice();
            currencyList[i] = productDetails2.a().c;
            nicenPriceList[i] = productDetails2.a().a;

            i++;
        }

        iapAndroidStore.nativeRequestProductsSuccess(size, productIdList, nameList, descriptionList, priceList, currencyList, nicenPriceList);
    }
}
