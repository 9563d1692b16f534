package com.android.billingclient.api;

import android.content.Context;

import helpers.ClickListener;

/** Stand-in for Play Billing's client used when the manifest enables billing overrides testing. */
public final class s_2 extends a_2 {
    public s_2(ClickListener pendingPurchases, Context context, ListResponseListener purchasesListener) {
        super(pendingPurchases, context, purchasesListener);
    }
}
