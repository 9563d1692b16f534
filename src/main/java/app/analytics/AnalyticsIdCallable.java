/*
 * Fetches one of two values from the client returned by FirebaseAnalytics.zza, for use where a
 * Callable is expected. kind 0 sends a k0_2 with selector 5 and returns what d yields for 120000.
 * Any other kind sends selector 6 and returns the Long conversion as is, without the random
 * fallback that AnalyticsBridge.b applies to a null.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.zzfb;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsIdCallable implements Callable {
    public final int kind;
    public final FirebaseAnalytics analytics;

    public AnalyticsIdCallable(FirebaseAnalytics firebaseAnalytics, int kind) {
        this.kind = kind;
        this.analytics = firebaseAnalytics;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        switch (kind) {
            case 0:
                zzfb client = firebaseAnalytics.zza();
                // getClass throws NullPointerException when zza returns null, before any job is
                // sent.
                client.getClass();
                M_2 result = new M_2();
                client.c(new k0_2(client, result, 5));
                return result.d(120000L);
            default:
                zzfb longClient = firebaseAnalytics.zza();
                longClient.getClass();
                M_2 longResult = new M_2();
                longClient.c(new k0_2(longClient, longResult, 6));
                return (Long) M_2.I(longResult.f(120000L), Long.class);
        }
    }
}
