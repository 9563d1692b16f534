package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' availability check: 1 (SERVICE_MISSING) where the Play services
 * package is not installed, 2 (SERVICE_VERSION_UPDATE_REQUIRED) where it is older than asked,
 * else 0.
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public int a(Context context, int minimumVersion) {
        try {
            // A disabled package still gives 0 here; Play services answers 3 (SERVICE_DISABLED).
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode
                    < minimumVersion ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
