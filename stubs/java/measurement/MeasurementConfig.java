package measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Measurement's config: a flag's override, if set, else its default. */
public final class MeasurementConfig {
    public final Map<MeasurementFlags, Object> overrides = new ConcurrentHashMap<>();

    public boolean isEnabled(String appId, MeasurementFlags flag) {
        return (Boolean) flag.value(overrides.get(flag));
    }
}
