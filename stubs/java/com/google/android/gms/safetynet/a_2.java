package com.google.android.gms.safetynet;

import android.app.Activity;

import com.google.android.gms.common.api.e;

/** Stand-in for SafetyNet's entry point (old name): a() gives the client for an activity. */
public final class a_2 {
    public static e a(Activity activity) {
        return new e(activity);
    }
}
