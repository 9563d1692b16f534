package reports;

import persistence.ReportStore;

/** Stand-in for Crashlytics' manager of stored reports. */
public final class ReportManager {
    public final ReportStore reportStore;

    public ReportManager(ReportStore reportStore) {
        this.reportStore = reportStore;
    }
}
