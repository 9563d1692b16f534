package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.z;

/** Stand-in for Play Billing's product details query params: the i_2 products a. */
public final class h_2 {
    public z a;
}
