package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;

import jp.jalrito.ishinclient.FacebookSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.NativeLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsWithTheGameLibraryAndHidesTheBars() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.windowFocusChanged(true);
        AppActivity activity = controller.get();
        AppActivity.facebookLoginCallback(false);
        assertEquals("[facebookLoginCallback(false)]", NativeLog.lines().toString());
        assertEquals(5894, activity.c.getSystemUiVisibility());
    }
}
