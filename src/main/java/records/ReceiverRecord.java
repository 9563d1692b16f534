/*
 * One record type serves two roles, chosen by constructor. The first is a queued local broadcast:
 * an intent plus its receivers. The second is a billing listener: a kind, a listener and, for a
 * consume, the purchase. As a StringResponseListener it routes the client's string answer. Kind 16
 * passes the value to the country-code adapter. Any other kind is handled as a consume: the
 * purchase is reported on success and an error otherwise. Fields a constructor doesn't take stay
 * null, and broadcast records keep kind 0.
 */
package records;

import adapters.ListenerAdapter;

import billing.BillingManager;
import billing.ConsumeListener;
import billing.PurchaseResult;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.StringResponseListener;

import jp.jalrito.cocos2dx.store.StoreCallback;

/**
 * Records for several owners. A queued local broadcast holds its intent and the receiver entries
 * it goes to. The store's billing answers are picked by kind: 15 a consume, 16 the billing config.
 */
public final class ReceiverRecord implements StringResponseListener {
    public final Object intent;
    public final Object receivers;
    public final int kind;
    /** Kind 15: the ConsumeListener; kind 16: the ListenerAdapter of the country code. */
    public final Object listener;
    /** Kind 15: the purchase being consumed. */
    public final PurchaseResult purchaseResult;

    public ReceiverRecord(Object intent, Object receivers) {
        this(intent, receivers, 0, null, null);
    }

    public ReceiverRecord(int kind, Object listener, PurchaseResult purchaseResult) {
        this(null, null, kind, listener, purchaseResult);
    }

    public ReceiverRecord(BillingManager billingManager, int kind, Object listener, boolean flag) {
        this(null, null, kind, listener, null);
    }

    private ReceiverRecord(Object intent, Object receivers, int kind, Object listener,
            PurchaseResult purchaseResult) {
        this.intent = intent;
        this.receivers = receivers;
        this.kind = kind;
        this.listener = listener;
        this.purchaseResult = purchaseResult;
    }

    @Override
    public void onBillingResult(BillingResult result, String value) {
        // Kind 16 forwards the value without looking at result.a. Other kinds cast listener to
        // ConsumeListener on success and to StoreCallback on failure, so that listener must
        // implement both.
        if (kind == 16) {
            ((ListenerAdapter) listener).onCountryCode(value);
        } else if (result.a == 0) {
            ((ConsumeListener) listener).onPurchaseResult(purchaseResult);
        } else {
            ((StoreCallback) listener).onError(result.a, result.b);
        }
    }
}
