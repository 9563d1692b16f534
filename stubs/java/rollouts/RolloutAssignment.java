package rollouts;

import java.util.Objects;

/** Stand-in for Remote Config's rollout assignment, a value: equal fields make equal assignments. */
public final class RolloutAssignment {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue,
            long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RolloutAssignment)) {
            return false;
        }
        RolloutAssignment other = (RolloutAssignment) o;
        return rolloutId.equals(other.rolloutId) && variantId.equals(other.variantId)
                && parameterKey.equals(other.parameterKey) && parameterValue.equals(other.parameterValue)
                && templateVersion == other.templateVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
