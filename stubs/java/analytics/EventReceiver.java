package analytics;

import android.os.Bundle;

/** Stand-in for the analytics connector's receiver of one logged event. */
public interface EventReceiver {
    void onEvent(Bundle params, String name);
}
