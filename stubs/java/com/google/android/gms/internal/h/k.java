package com.google.android.gms.internal.h;

import android.content.Context;

import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.safetynet.b_2;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for SafetyNet's attest call (old name). The SafetyNet server is gone: it fails with
 * NETWORK_ERROR (7) unless a test's own call sets the JWS to answer with.
 */
public final class k {
    /** The JWS the server would answer with; null: no server. */
    public static String jws;

    /**
     * nonce and apiKey are ignored here; SafetyNet's attest sends both to the server.
     */
    public static Task<b_2> a(Context client, byte[] nonce, String apiKey) {
        if (jws == null) {
            return K1_2.h(new com.google.android.gms.common.api.b_2(7, "The SafetyNet server cannot be reached"));
        }
        return K1_2.i(new b_2(jws));
    }
}
