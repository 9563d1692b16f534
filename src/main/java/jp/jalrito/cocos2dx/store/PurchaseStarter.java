/*
 * Carries one purchase request through the pending-purchase check that purchaseProduct starts:
 * reloadTransaction calls back into it, and only a null result leads to launching the billing
 * flow. It takes the product cached earlier in the store's mProducts and hashes the payload into
 * an account id. It then points the BillingManager's purchase listener at the store's kind-1
 * StoreCallback, builds the flow parameters and calls c(...) on the billing client. Reload errors
 * become purchase failures.
 */
package jp.jalrito.cocos2dx.store;

import billing.BillingManager;
import billing.Product;
import billing.PurchaseListener;
import billing.PurchaseResult;

import builders.FlowParamsBuilder;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.b_2;

import flow.FlowParams;

import helpers.ClickListener;

import app.core.MultiCallbackHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PurchaseStarter implements TransactionCallback {
    public final IapAndroidStore store;
    public final String productId;
    public final String payload;

    public PurchaseStarter(IapAndroidStore store, String productId, String payload) {
        this.store = store;
        this.productId = productId;
        this.payload = payload;
    }

    @Override
    public final void onPurchaseResult(PurchaseResult purchaseResult) {

        // This case uses -999 instead of IABHELPER_ERROR_BASE, so it has its own code.
        if (purchaseResult != null) {

            // Make sure that there is no unconsumed purchase at the start of the purchase process.
            store.nativePurchaseProductFailure(-999, "Unprocessed purchases exist");

            return;
        }

        Product product = store.mProducts.get(this.productId);


        BillingManager billingManager = store.mBillingManager;
        // The hash is computed before the product check. An empty result means hashing failed.
        String userId = store.calculateHashUserId(payload);
        PurchaseListener purchaseFinishedListener = store.mPurchaseFinishedListener;

        // An id missing from mProducts (never fetched, or dropped by a later fetch) or a null
        // listener ends here with no native callback.
        if (product == null) {
            return;
        }

        if (purchaseFinishedListener ==null) {
            return;
        }


        // The kind-1 listener is stored on the shared manager, replacing whatever an earlier flow
        // stored there.
        billingManager.purchaseListener = purchaseFinishedListener;

        MultiCallbackHolder paramsBuilder = new MultiCallbackHolder(25);
        ProductDetails productDetails = product.productDetails;

        paramsBuilder.v1 = productDetails;
        // a().d is copied into v2 only when both a() and d are non-null.
        if (product.productDetails.a() != null) {
            product.productDetails.a().getClass();
            String token = product.productDetails.a().d;
            if (token != null) {
                paramsBuilder.v2 = token;
            }
        }

        // A ProductDetails whose i is set also needs v2; otherwise construction throws.
        ProductDetails params = (ProductDetails) paramsBuilder.v1;
        if (params == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        } else if (params.i != null && paramsBuilder.v2 == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
        } else {
            // The single b_2 goes into an unmodifiable one-element list, which is then copied into
            // a new ArrayList for the builder.
            Object[] detailsParams = new Object[]{new b_2(paramsBuilder)};
            ArrayList detailsParamsList = new ArrayList(1);
            Object firstParams = detailsParams[0];
            detailsParamsList.add(Objects.requireNonNull(firstParams));
            List unmodifiableParams = Collections.unmodifiableList(detailsParamsList);

            FlowParams flowParams;
            // Leave out the account id when hashing failed
            if (userId != "") {
                FlowParamsBuilder flowParamsBuilder = new FlowParamsBuilder(11);
                flowParamsBuilder.options = new ClickListener(22);
                flowParamsBuilder.productDetailsParamsList = new ArrayList(unmodifiableParams);
                flowParamsBuilder.accountId = userId;
                flowParams = flowParamsBuilder.build();
            } else {
                FlowParamsBuilder flowParamsBuilder = new FlowParamsBuilder(11);
                flowParamsBuilder.options = new ClickListener(22);
                flowParamsBuilder.productDetailsParamsList = new ArrayList(unmodifiableParams);
                flowParams = flowParamsBuilder.build();
            }

            // The flag is set before c(...) is called. Only a new manager from setupStore starts
            // with it false.
            billingManager.purchaseFlowStarted = true;
            billingManager.billingClient.c(billingManager.context, flowParams);
        }

    }

    /**
     * Reload errors keep their message, but the code is replaced by IABHELPER_ERROR_BASE.
     */
    @Override
    public final void onError(int i, String str) {
        store.nativePurchaseProductFailure(IapAndroidStore.IABHELPER_ERROR_BASE, str);
    }
}
