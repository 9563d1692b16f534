package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * Stand-in for the Facebook SDK's callback manager (sign-in service, not here): a login's activity
 * result reaches the registered callback. Cancelled goes to onCancel, OK with an access token to
 * onSuccess, OK without one to onError.
 */
public class CallbackManager {
    /** The request code of a login's activity result. */
    public static final int LOGIN_REQUEST_CODE = 64206;

    /**
     * This is a plain public field on a class, whereas the SDK's CallbackManager is an interface
     * whose implementation keeps its callbacks by request code.
     */
    public FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra(AccessToken.EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && token != null) {
            loginCallback.onSuccess(new LoginResult(new AccessToken(token)));
        } else {
            loginCallback.onError(new FacebookException("Login failed without an access token"));
        }
        return true;
    }
}
