package persistence;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for Crashlytics' file layout: the files folder and its three report folders. */
public final class FileStore {
    public final File filesDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
        reportsDir = new File(filesDir, "reports");
        priorityReportsDir = new File(filesDir, "priority-reports");
        nativeReportsDir = new File(filesDir, "native-reports");
    }

    public static List<File> asList(File[] files) {
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
