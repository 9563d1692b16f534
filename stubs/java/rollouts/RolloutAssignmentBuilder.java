package rollouts;

/** Stand-in for Remote Config's assignment builder; bit 1 of setFlags marks templateVersion set. */
public final class RolloutAssignmentBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setFlags;

    public RolloutAssignment build() {
        if (setFlags != 1 || rolloutId == null || variantId == null || parameterKey == null
                || parameterValue == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
