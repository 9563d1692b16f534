package com.android.billingclient.api;

import app.core.MultiCallbackHolder;

/** Stand-in for Play Billing's product details params of a flow: details a, offer token b. */
public final class b_2 {
    public final ProductDetails a;
    public final String b;

    public b_2(MultiCallbackHolder builder) {
        a = (ProductDetails) builder.v1;
        b = (String) builder.v2;
    }
}
