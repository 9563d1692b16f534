package integrity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import integrityservice.IntegrityService;

/**
 * Stand-in for Play Integrity's service client: its context, its logger, and the integrity
 * service, which exists only where the Play Store is installed, as on a device.
 */
public final class IntegrityClient {
    public final Context context;
    public final IntegrityService service;
    public final Logger logger = new Logger();

    public IntegrityClient(Context context) {
        this.context = context;
        IntegrityService found;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            found = new IntegrityService();
        } catch (PackageManager.NameNotFoundException e) {
            found = null;
        }
        service = found;
    }

    /** Writes the client's formatted messages to the log. */
    public static final class Logger {
        public void log(String format, Object[] args) {
            Log.i("IntegrityService", String.format(format, args));
        }
    }
}
