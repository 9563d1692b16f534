package workers;

/** Stand-in for Crashlytics' set of workers; common runs the shared background work. */
public final class Workers {
    public final WorkerExecutor common = new WorkerExecutor();
}
