package integrityservice;

import android.os.Handler;
import android.os.HandlerThread;

/** Stand-in for the Play Store's integrity service connection: requests run on its handler thread. */
public final class IntegrityService {
    private final Handler handler;

    public IntegrityService() {
        HandlerThread thread = new HandlerThread("IntegrityService");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }
}
