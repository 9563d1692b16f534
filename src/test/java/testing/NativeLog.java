/*
 * Lets a test read what native code logged: it drains the main looper, then copies the message
 * text of each captured entry into a new list.
 */
package testing;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** What the C++ side's stand-in was told: its log lines, tag "native", after the main looper ran. */
public final class NativeLog {
    public static List<String> lines() {
        // Idling first runs tasks already posted to the main looper, so lines logged from those
        // callbacks are in the list.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("native")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
