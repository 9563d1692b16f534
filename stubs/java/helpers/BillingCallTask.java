package helpers;

import com.android.billingclient.api.ListResponseListener;
import com.android.billingclient.api.StringResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.x_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's call run on the client's executor: a list listener asked for the
 * owned purchases, a string listener for the billing config (the device locale's country). The
 * answer is posted to the client's handler.
 */
public final class BillingCallTask implements Callable<Object> {
    private final a_2 client;
    private final Object listener;

    public BillingCallTask(a_2 client, Object listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // Taken from the device locale here; Play Billing's billing config answers with the
        // country of the user's Play account.
        String country = Locale.getDefault().getCountry();
        client.p().post(() -> {
            if (listener instanceof ListResponseListener) {
                ((ListResponseListener) listener).onBillingResult(x_2.a, new ArrayList<>(client.owned));
            } else {
                ((StringResponseListener) listener).onBillingResult(x_2.a, country);
            }
        });
        return null;
    }
}
