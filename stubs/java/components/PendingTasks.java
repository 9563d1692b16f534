package components;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the component runtime's set of task sources still waiting, guarded by lock. */
public final class PendingTasks {
    public final Object lock = new Object();
    public final Set<Object> pending = new HashSet<>();
}
