package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's Graph response: its JSON body, null when there is none. */
public final class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
