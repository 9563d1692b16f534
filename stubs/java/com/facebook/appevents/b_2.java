package com.facebook.appevents;

/** Stand-in for a Facebook SDK callback object picked by kind; UrlImageTask checks one is set. */
public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
