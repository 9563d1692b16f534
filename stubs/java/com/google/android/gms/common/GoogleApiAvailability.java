package com.google.android.gms.common;

import android.content.Context;

/** Stand-in for Play services' GoogleApiAvailability: c_2's check against this client's version. */
public final class GoogleApiAvailability extends c_2 {
    /** The Play services version this client needs. */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 13000000;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return a(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }
}
