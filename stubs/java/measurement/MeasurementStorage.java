package measurement;

import android.os.Bundle;
import android.util.SparseArray;

/** Stand-in for Measurement's storage; uriTimestamps keeps each trigger source's last timestamp. */
public final class MeasurementStorage {
    public final StoredBundle uriTimestamps = new StoredBundle();

    public SparseArray<Long> readUriTimestamps() {
        SparseArray<Long> entries = new SparseArray<>();
        Bundle bundle = uriTimestamps.value;
        if (bundle != null) {
            int[] sources = bundle.getIntArray("uriSources");
            long[] timestamps = bundle.getLongArray("uriTimestamps");
            for (int i = 0; i < sources.length; i++) {
                entries.put(sources[i], timestamps[i]);
            }
        }
        return entries;
    }
}
