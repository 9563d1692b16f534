package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not in this repo): it loads the
 * game's library named by the manifest's android.app.lib_name, keeps the context the game's Java
 * side asks for, and hands activity results to the listeners registered with Cocos2dxHelper.
 * The engine's GL view and scenes are not here.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.sActivity = this;
        // Only a missing package entry is caught, and it is rethrown; the cocos2d-x activity
        // catches any exception here, prints its stack trace and carries on.
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            System.loadLibrary(metaData.getString("android.app.lib_name"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Cocos2dxHelper.OnActivityResultListener listener : Cocos2dxHelper.sListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
