package com.google.android.gms.safetynet;

/** Stand-in for SafetyNet's attestation result (old name): b() is its JWS. */
public class b_2 {
    private final String jws;

    public b_2(String jws) {
        this.jws = jws;
    }

    public String b() {
        return jws;
    }

    /** The attestation response: a is the result it holds. */
    public static class a_2 {
        public b_2 a;
    }
}
