package filters;

import java.io.File;
import java.io.FilenameFilter;

/** Stand-in for Crashlytics' filter of session files: names starting with "session". */
public final class SessionFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("session");
    }
}
