/*
 * Checks AppActivity's start-up and how it handles a Facebook login result, reading the native
 * game's lines from NativeLog. Each test instance builds and sets up a new activity. login feeds
 * onActivityResult the login request code together with an access-token extra. The Graph "me"
 * reply a test sets is cleared afterwards so it cannot leak into the next test.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;

import jp.jalrito.ishinclient.FacebookSDK;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.NativeLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    private final AppActivity activity = controller.get();

    @After
    public void clearReply() {
        GraphRequest.setMeReply(null);
    }

    private void login(int resultCode, String token) {
        Intent data = new Intent().putExtra(AccessToken.EXTRA_TOKEN, token);
        activity.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, resultCode, data);
    }

    @Test
    public void startsWithTheGameLibraryAndHidesTheBars() {
        controller.windowFocusChanged(true);
        assertEquals("[]", NativeLog.lines().toString());
        // Gaining focus must set the decor view's flags to exactly 5894 and send nothing to the
        // game.
        assertEquals(5894, activity.decorView.getSystemUiVisibility());
    }

    @Test
    public void facebookLoginWithANameTellsTheGameItSucceeded() throws Exception {
        GraphRequest.setMeReply(new JSONObject().put("name", "Player One"));
        login(Activity.RESULT_OK, "token");
        assertEquals("[facebookLoginCallback(true)]", NativeLog.lines().toString());
        // The name in the reply is also kept in FacebookSDK.mUserName.
        assertEquals("Player One", FacebookSDK.mUserName);
    }

    @Test
    public void facebookLoginFailuresTellTheGameItFailed() throws Exception {
        // Each of the four calls must report false once, in order, with no other lines.
        login(Activity.RESULT_OK, "token");
        GraphRequest.setMeReply(new JSONObject().put("id", "1"));
        login(Activity.RESULT_OK, "token");
        login(Activity.RESULT_CANCELED, null);
        login(Activity.RESULT_OK, null);
        // No Graph body, a body without "name", a cancel and a result without an access token.
        assertEquals(Collections.nCopies(4, "facebookLoginCallback(false)"), NativeLog.lines());
    }
}
