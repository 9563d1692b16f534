package com.android.billingclient.api;

import params.ParamsBuilder;

/** Stand-in for Play Billing's product of a details query: its id a, from a kind 3 ParamsBuilder. */
public final class i_2 {
    public final String a;

    public i_2(ParamsBuilder builder) {
        a = builder.value;
    }
}
