package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for Remote Config's fetched config: its values, rollout metadata and template version. */
public final class ConfigSnapshot {
    public final JSONObject configs;
    public final JSONArray rolloutMetadata;
    public final long templateVersion;

    public ConfigSnapshot(JSONObject configs, JSONArray rolloutMetadata, long templateVersion) {
        this.configs = configs;
        this.rolloutMetadata = rolloutMetadata;
        this.templateVersion = templateVersion;
    }
}
