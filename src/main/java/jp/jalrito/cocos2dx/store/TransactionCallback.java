/*
 * Receives a reload outcome: a possibly null PurchaseResult, or an error.
 */
package jp.jalrito.cocos2dx.store;

import billing.PurchaseResult;

public interface TransactionCallback {
    void onPurchaseResult(PurchaseResult purchaseResult);
    void onError(int i, String str);
}
