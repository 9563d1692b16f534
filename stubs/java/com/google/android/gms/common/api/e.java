package com.google.android.gms.common.api;

import android.content.Context;

/** Stand-in for Play services' API client (old name); g is what its calls run for. */
public class e {
    public final Context g;

    public e(Context g) {
        this.g = g;
    }
}
