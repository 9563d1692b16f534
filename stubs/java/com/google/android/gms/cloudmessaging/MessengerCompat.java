package com.google.android.gms.cloudmessaging;

import android.os.IBinder;

/** Stand-in for cloud messaging's compat messenger over a binder. */
public final class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }
}
