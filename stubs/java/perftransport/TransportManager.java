package perftransport;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Firebase Performance's transport: no Firebase server here, so it keeps what it is handed. */
public final class TransportManager {
    public static final TransportManager instance = new TransportManager();

    /** The stopped traces, in the order they were handed on. */
    public final List<Trace> traces = Collections.synchronizedList(new ArrayList<>());

    public void log(Trace trace) {
        traces.add(trace);
    }
}
