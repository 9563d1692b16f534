package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph request. The Graph API has no server here: the "me"
 * request answers on the main thread with no JSON body, unless a test's own call to setMeReply
 * gives it one.
 */
public final class GraphRequest {
    private static JSONObject meReply;

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static void setMeReply(JSONObject reply) {
        meReply = reply;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        // The parameters are stored but never read, so the reply does not depend on the fields
        // asked for; the SDK sends these parameters to the Graph API.
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject reply = accessToken == null ? null : meReply;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(reply, new GraphResponse(reply)));
    }
}
