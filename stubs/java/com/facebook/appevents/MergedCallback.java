package com.facebook.appevents;

/** Stand-in for a Facebook SDK callback object picked by kind; UrlImageTask checks one is set. */
public final class MergedCallback {
    public final int kind;

    public MergedCallback(int kind) {
        this.kind = kind;
    }
}
