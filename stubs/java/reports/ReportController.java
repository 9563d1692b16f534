package reports;

import com.google.android.gms.tasks.TaskCompletionSource;

import filters.SessionFileFilter;

import persistence.FileStore;
import persistence.ReportStore;

import workers.Workers;

/** Stand-in for Crashlytics' controller: its files, reports, workers and collection state. */
public final class ReportController {
    public static final SessionFileFilter SESSION_FILE_FILTER = new SessionFileFilter();
    public final FileStore fileStore;
    public final ReportManager reportManager;
    public final DataCollectionArbiter collectionArbiter = new DataCollectionArbiter();
    public final Workers workers = new Workers();
    public final TaskCompletionSource<Void> unsentReportsHandled = new TaskCompletionSource<>();

    public ReportController(FileStore fileStore) {
        this.fileStore = fileStore;
        reportManager = new ReportManager(new ReportStore(fileStore));
    }
}
