package googleid;

import android.os.Bundle;

/** Stand-in for Google ID's GoogleIdTokenCredential: createFrom reads the ID token from a credential's data. */
public final class GoogleIdTokenCredential {
    public static final String ID_TOKEN = "id_token";

    public final String idToken;

    private GoogleIdTokenCredential(String idToken) {
        this.idToken = idToken;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        String idToken = data.getString(ID_TOKEN);
        if (idToken == null) {
            // Google ID throws GoogleIdTokenParsingException here; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("No ID token in the credential's data");
        }
        return new GoogleIdTokenCredential(idToken);
    }
}
