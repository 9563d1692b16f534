package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's listeners answered with a list (or none): connection setup, product
 * details, the purchases query and purchase updates.
 */
public interface ListResponseListener {
    void onBillingResult(BillingResult result, List list);
}
