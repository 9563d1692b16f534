package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.O1_2;
import com.google.android.gms.internal.play_billing.Q1_2;
import com.google.android.gms.internal.play_billing.i2_2;

/** Stand-in for Play Billing's logger of its events, requests and results. */
public interface w_2 {
    void dispatchEvent(O1_2 event);

    void dispatchEventWithCode(O1_2 event, int statusCode);

    void sendRequest(Q1_2 request);

    void sendResult(i2_2 result);
}
