package com.android.billingclient.api;

/** Stand-in for Play Billing's result: response code a (0 is OK) and debug message b. */
public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
