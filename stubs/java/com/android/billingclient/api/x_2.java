package com.android.billingclient.api;

/** Stand-in for Play Billing's table of fixed results. */
public final class x_2 {
    public static final BillingResult a = new BillingResult(0, "");
    public static final BillingResult b = new BillingResult(1, "The user cancelled the purchase.");
    public static final BillingResult c = new BillingResult(8, "No owned purchase has this token.");
    public static final BillingResult d = new BillingResult(-3, "The call timed out.");
    public static final BillingResult e = new BillingResult(5, "The product type is empty.");
    public static final BillingResult i = new BillingResult(-1, "The billing service is not connected.");
    public static final BillingResult o = new BillingResult(-2, "The billing config is not supported.");
}
