package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import flow.FlowParams;

import helpers.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import params.ParamsBuilder;

/**
 * Stand-in for Play Billing's client, a service that answers unpaid: it connects, knows only the
 * products a test adds, and a purchase flow ends cancelled by the user unless a test sets pays.
 * A paid purchase stays owned until consumed. Answers arrive on the main thread.
 */
public class a_2 {
    /** Whether the billing config can be asked for; set once connected. */
    public boolean r;
    /** The catalogue; only a test adds to it. */
    public final List<ProductDetails> products = new ArrayList<>();
    /** Whether a purchase flow is paid; only a test sets it. */
    public boolean pays;
    /** The paid purchases not consumed yet; read and changed on the main thread. */
    public final List<Purchase> owned = new ArrayList<>();
    private final ListResponseListener purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean connected;
    private int orders;

    public a_2(ClickListener pendingPurchases, Context context, ListResponseListener purchasesListener) {
        // The pending-purchases setting and the context are ignored, whereas Play Billing's client
        // uses its context to bind the Play Store's billing service.
        this.purchasesListener = purchasesListener;
    }

    /** Connects, then tells the listener. */
    public void e(ListResponseListener listener) {
        // No service is bound, so connecting always succeeds on the main looper's next pass; Play
        // Billing can instead report the service unavailable or disconnected.
        handler.post(() -> {
            connected = true;
            r = true;
            listener.onBillingResult(x_2.a, null);
        });
    }

    public boolean b() {
        return connected;
    }

    /** Logs a billing event; the stand-in keeps no log. */
    public void r(int reason, int operation, BillingResult result) {
    }

    /**
     * Runs the task on the executor; if it has not finished after the timeout, onTimeout runs on
     * the handler. Returns null when the executor takes no task.
     */
    public static Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        Future future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public Handler p() {
        return handler;
    }

    public ExecutorService i() {
        return executor;
    }

    /** The answer when a call could not be started. */
    public BillingResult g() {
        return x_2.i;
    }

    /** Answers the catalogue's details of the asked product ids. */
    public void d(h_2 params, ListResponseListener listener) {
        handler.post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            for (Object product : params.a) {
                for (ProductDetails details : products) {
                    if (details.c.equals(((i_2) product).a)) {
                        found.add(details);
                    }
                }
            }
            listener.onBillingResult(x_2.a, found);
        });
    }

    /** Launches the purchase flow for the first product: paid only when a test set pays. */
    public BillingResult c(Context context, FlowParams params) {
        ProductDetails details = ((b_2) params.productDetailsParamsList.get(0)).a;
        // No purchase screen opens and the context goes unused, so the outcome comes from pays,
        // never from the user, and reaches only the purchases listener.
        handler.post(() -> {
            if (!pays) {
                purchasesListener.onBillingResult(x_2.b, null);
                return;
            }
            orders++;
            Map<String, Object> json = new HashMap<>();
            json.put("orderId", "GPA.0000-" + orders);
            json.put("productId", details.c);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseToken", "token-" + orders);
            Purchase purchase;
            try {
                purchase = new Purchase(new JSONObject(json).toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.add(purchase);
            purchasesListener.onBillingResult(x_2.a, Collections.singletonList(purchase));
        });
        return x_2.a;
    }

    /** Consumes the owned purchase whose token the builder holds; an unknown token fails. */
    public void a(ParamsBuilder params, StringResponseListener listener) {
        handler.post(() -> {
            for (Purchase purchase : owned) {
                if (purchase.c.optString("purchaseToken").equals(params.value)) {
                    owned.remove(purchase);
                    listener.onBillingResult(x_2.a, params.value);
                    return;
                }
            }
            listener.onBillingResult(x_2.c, params.value);
        });
    }
}
