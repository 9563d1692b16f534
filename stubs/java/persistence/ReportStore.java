package persistence;

import java.io.File;
import java.util.List;

/** Stand-in for Crashlytics' report store over its file layout. */
public final class ReportStore {
    public final FileStore fileStore;

    public ReportStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /** Deletes the files, and folders with all they hold. */
    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            deleteFiles(FileStore.asList(file.listFiles()));
            file.delete();
        }
    }
}
