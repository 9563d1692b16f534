/*
 * Reports Facebook login results to AppActivity.facebookLoginCallback. Cancel and error report
 * false at once. Success reports nothing itself but starts an asynchronous Graph "me" request,
 * whose FacebookNameCallback reports the outcome.
 */
package app.social;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import org.cocos2dx.cpp.AppActivity;

public final class FacebookLoginListener implements FacebookCallback<LoginResult> {
    @Override
    public final void onCancel() {
        AppActivity.facebookLoginCallback(false);
    }

    @Override
    public final void onError(FacebookException facebookException) {
        AppActivity.facebookLoginCallback(false);
        facebookException.toString();
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        GraphRequest newMeRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookNameCallback());
        Bundle bundle = new Bundle();
        // Asks the Graph API for the name field only.
        bundle.putString("fields", "name");
        newMeRequest.setParameters(bundle);
        newMeRequest.executeAsync();
    }
}
