package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's listeners answered with one string: a consume (the purchase token)
 * and the billing config (its country code).
 */
public interface StringResponseListener {
    void onBillingResult(BillingResult result, String value);
}
