/*
 * Holds the billing client and purchase-flow state, and receives the client's purchase updates. A
 * success with a list wraps every purchase in its own PurchaseResult and hands each to
 * purchaseListener in list order. Anything else is split by response code into the cancel native
 * or an error. purchaseListener must be set before updates arrive. On the failure path it must
 * also be a StoreCallback whose owner is an IapAndroidStore.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ListResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.List;

import jp.jalrito.cocos2dx.store.IapAndroidStore;
import jp.jalrito.cocos2dx.store.StoreCallback;

/**
 * The store's billing client and state. It hears the client's purchase updates: a completed
 * purchase goes to purchaseListener, a user cancel to the store's cancel native, and another
 * error to purchaseListener's onError.
 */
public final class BillingManager implements ListResponseListener {
    public a_2 billingClient;
    public Context context;
    public String payload;
    public boolean purchaseFlowStarted;
    public PurchaseListener purchaseListener;

    @Override
    public void onBillingResult(BillingResult result, List purchases) {
        // A zero code with a null list falls through to the failure branch; since 0 is not 1, it
        // ends in onError with code 0.
        if (result.a == 0 && purchases != null) {
            for (Object purchase : purchases) {
                PurchaseResult purchaseResult = new PurchaseResult();
                purchaseResult.token = "inapp";
                purchaseResult.purchase = (Purchase) purchase;
                purchaseListener.onPurchaseResult(purchaseResult);
            }
            // Returning here keeps a successful batch from also reaching the cancel or error calls
            // below.
            return;
        }
        IapAndroidStore store = (IapAndroidStore) ((StoreCallback) purchaseListener).owner;
        // 1 is the billing client's code for a purchase the user cancelled.
        if (result.a == 1) {
            store.nativePurchaseProductCancel(result.a, result.b);
        } else {
            ((StoreCallback) purchaseListener).onError(result.a, result.b);
        }
    }
}
