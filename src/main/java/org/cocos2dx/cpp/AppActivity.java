/*
 * The game's launcher activity, built on the cocos2d-x activity. onCreate hands the activity to
 * LocalPushNotification, keeps the decor view, and wires a fresh Facebook CallbackManager into
 * LoginManager. onActivityResult later feeds results into that manager, so onCreate must have run
 * first. Each focus gain posts a new CallbackHandler message; losing focus does nothing.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.social.CallbackHandler;
import app.social.FacebookLoginListener;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import jp.jalrito.ishinclient.LocalPushNotification;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The start: the launcher activity. The engine loads the game's library; Facebook login results
 * reach FacebookLoginListener, and the system bars hide whenever the window gains focus.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Static and shared across instances; every onCreate replaces it with a new manager.
     */
    public static CallbackManager callbackManager;

    /** The view that carries the immersive flags. */
    public View decorView;

    public static native void facebookLoginCallback(boolean success);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalPushNotification.setContext(this);
        decorView = getWindow().getDecorView();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginListener());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // A new handler is created on each focus gain and sent message 0, with this activity
            // as its target.
            new CallbackHandler(this).sendEmptyMessage(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on onCreate having set callbackManager; before that, this dereference would
        // throw.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
