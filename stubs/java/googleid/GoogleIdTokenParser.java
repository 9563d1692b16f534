package googleid;

import android.os.Bundle;

/** Stand-in for Google ID's token credential: fromBundle reads the ID token from a credential's data. */
public final class GoogleIdTokenParser {
    public static final String ID_TOKEN = "id_token";

    public final String idToken;

    private GoogleIdTokenParser(String idToken) {
        this.idToken = idToken;
    }

    public static GoogleIdTokenParser fromBundle(Bundle data) {
        String idToken = data.getString(ID_TOKEN);
        if (idToken == null) {
            throw new IllegalArgumentException("No ID token in the credential's data");
        }
        return new GoogleIdTokenParser(idToken);
    }
}
