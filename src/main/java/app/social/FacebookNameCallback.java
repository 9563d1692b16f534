/*
 * Reads the user name from the Graph response's JSON, not from the object parameter. It stores the
 * name in FacebookSDK.mUserName and reports true, or reports false when there is no JSON or no
 * "name" field.
 */
package app.social;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import jp.jalrito.ishinclient.FacebookSDK;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookNameCallback implements GraphRequest.GraphJSONObjectCallback {
    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        try {
            JSONObject json = response.getJSONObject();
            if (json != null) {
                // Set before the callback so the name is already stored when it runs; a missing
                // field throws JSONException and leads to false.
                FacebookSDK.mUserName = json.getString("name");
                AppActivity.facebookLoginCallback(true);
                return;
            }
            AppActivity.facebookLoginCallback(false);
        } catch (JSONException t) {
            t.printStackTrace();
            AppActivity.facebookLoginCallback(false);
        }
    }
}
