package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Measurement's runtime: its config, logger, storage and single worker thread. */
public final class MeasurementRuntime {
    public final MeasurementConfig config = new MeasurementConfig();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementStorage storage = new MeasurementStorage();
    public volatile Thread workerThread;
    public final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        workerThread = new Thread(runnable, "Measurement Worker");
        workerThread.setDaemon(true);
        return workerThread;
    });
    private final AppInfo appInfo;

    public MeasurementRuntime(String appId) {
        appInfo = new AppInfo(appId);
    }

    public AppInfo appInfo() {
        return appInfo;
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireStarted(MeasurementStorage storage) {
        requireInitialized(storage);
    }
}
