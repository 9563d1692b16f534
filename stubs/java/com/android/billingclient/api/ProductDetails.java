package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's product details: id c, name e, description f, subscription offers i
 * (null for in-app products) and the one-time offer that a() returns.
 */
public final class ProductDetails {
    public final String c;
    public final String e;
    public final String f;
    public List i;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String productId, String name, String description, String formattedPrice,
            long priceMicros, String currencyCode) {
        c = productId;
        e = name;
        f = description;
        offer = new OneTimePurchaseOfferDetails(formattedPrice, priceMicros, currencyCode);
    }

    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    /** The one-time offer: formatted price a, price in micros b, currency code c, offer token d. */
    public static final class OneTimePurchaseOfferDetails {
        public final String a;
        public final long b;
        public final String c;
        public String d;

        OneTimePurchaseOfferDetails(String a, long b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
