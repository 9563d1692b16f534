package measurement;

import android.os.Bundle;

/** Stand-in for one of Measurement's stored preferences, holding a bundle. */
public final class StoredBundle {
    public volatile Bundle value;

    public void store(Bundle bundle) {
        value = bundle;
    }
}
