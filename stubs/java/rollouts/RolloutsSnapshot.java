package rollouts;

import java.util.Set;

/** Stand-in for Remote Config's rollouts state: the set of assignments. */
public final class RolloutsSnapshot {
    public final Set<RolloutAssignment> assignments;

    public RolloutsSnapshot(Set<RolloutAssignment> assignments) {
        this.assignments = assignments;
    }
}
