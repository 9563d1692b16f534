package com.google.android.gms.internal.play_billing;

import java.util.Collection;

/** Stand-in for Play Billing's internal list factory: d is the empty list, o copies a collection. */
public final class C_2 {
    public static final z d = new z(new Object[0]);

    public static z o(Collection items) {
        return new z(items.toArray());
    }
}
