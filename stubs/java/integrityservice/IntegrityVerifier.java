package integrityservice;

import android.content.pm.Signature;

import java.util.Arrays;

/**
 * Stand-in for Play Integrity's check that the Play Store is signed by Google. Google's
 * certificate is not in this repo: none is trusted unless a test's own call sets one.
 */
public final class IntegrityVerifier {
    public static IntegrityCallback callback;

    /** The Play Store signing certificate that is trusted. */
    public static byte[] certificate;

    public static boolean hasValidSignature(Signature[] signatures) {
        if (signatures != null) {
            for (Signature signature : signatures) {
                if (Arrays.equals(signature.toByteArray(), certificate)) {
                    return true;
                }
            }
        }
        return false;
    }
}
