package reports;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Crashlytics' data collection state; dataCollectionEnabled completes once it is on. */
public final class DataCollectionArbiter {
    public final TaskCompletionSource<Void> dataCollectionEnabled = new TaskCompletionSource<>();
}
