package com.google.android.gms.d;

/** Stand-in for Play services' OnSuccessListener (old name). */
public interface e {
    void a(Object result);
}
