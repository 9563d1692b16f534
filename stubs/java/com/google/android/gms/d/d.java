package com.google.android.gms.d;

/** Stand-in for Play services' OnFailureListener (old name). */
public interface d {
    void a(Exception exception);
}
