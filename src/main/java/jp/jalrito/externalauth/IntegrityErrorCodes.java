/*
 * Maps the integer status codes of integrity token requests to readable constant names, for
 * logging or passing on as text.
 */
package jp.jalrito.externalauth;

import com.google.android.gms.internal.measurement.H1_2;

public class IntegrityErrorCodes {

    /**
     * Returns a name for each known code from -16 to 0 and for -100; for example, -14 gives
     * PLAY_STORE_VERSION_OUTDATED and 0 gives NO_ERROR.
     */
    public static String getStatusCodeString(int errorCode) {
        switch (errorCode) {
            case -100:
                return "INTERNAL_ERROR";
            case -16:
                return "CLOUD_PROJECT_NUMBER_IS_INVALID";
            case -15:
                return "PLAY_SERVICES_VERSION_OUTDATED";
            case -14:
                return "PLAY_STORE_VERSION_OUTDATED";
            case -13:
                return "NONCE_IS_NOT_BASE";
            case -12:
                return "GOOGLE_SERVER_UNAVAILABLE";
            case -11:
                return "NONCE_TOO_LONG";
            case -10:
                return "NONCE_TOO_SHORT";
            case -9:
                return "CANNOT_BIND_TO_SERVICE";
            case -8:
                return "TOO_MANY_REQUESTS";
            case -7:
                return "APP_UID_MISMATCH";
            case -6:
                return "PLAY_SERVICES_NOT_FOUND";
            case -5:
                return "APP_NOT_INSTALLED";
            case -4:
                return "PLAY_STORE_ACCOUNT_NOT_FOUND";
            case -3:
                return "NETWORK_ERROR";
            case -2:
                return "PLAY_STORE_NOT_FOUND";
            case -1:
                return "API_NOT_AVAILABLE";
            case 0:
                return "NO_ERROR";
            default:
                // Any other code, such as -17 or 5, is passed to H1_2.h, and its result is
                // returned unchanged.
                return H1_2.h(errorCode);
        }
    }
}
