package androidx.core.app;

import android.app.Notification;

/** Stand-in for androidx.core's NotificationCompat.BigTextStyle: f is the big text. */
public class r_2 extends NotificationStyle {
    public CharSequence f;

    @Override
    Notification.Style apply() {
        return new Notification.BigTextStyle().setBigContentTitle(d).bigText(f);
    }
}
