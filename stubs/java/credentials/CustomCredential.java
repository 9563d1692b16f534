package credentials;

import android.os.Bundle;

/** Stand-in for Credential Manager's provider-defined credential: its type and data. */
public class CustomCredential extends Credential {
    public final String type;
    public final Bundle data;

    public CustomCredential(String type, Bundle data) {
        // No check here; Credential Manager's CustomCredential throws IllegalArgumentException on
        // an empty type.
        this.type = type;
        this.data = data;
    }
}
