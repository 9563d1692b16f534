package tasks;

import com.android.billingclient.api.ListResponseListener;
import com.android.billingclient.api.StringResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.x_2;
import com.google.android.gms.internal.play_billing.Q_2;

/**
 * Stand-in for Play Billing's answer to a call that timed out, picked by kind: 25 the purchases
 * query, 29 the billing config.
 */
public final class TimeoutTask implements Runnable {
    private final int kind;
    private final Object listener;

    public TimeoutTask(int kind, a_2 client, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ((ListResponseListener) listener).onBillingResult(x_2.d, Q_2.i);
        } else {
            ((StringResponseListener) listener).onBillingResult(x_2.d, null);
        }
    }
}
