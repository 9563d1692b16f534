package androidx.core.app;

import android.app.Notification;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Stand-in for androidx.core's NotificationCompat.BigPictureStyle: f is the picture, g the large
 * icon shown when expanded, used when i is set.
 */
public class q_2 extends NotificationStyle {
    public Object f;
    public IconCompat g;
    public boolean i;

    @Override
    Notification.Style apply() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                .bigPicture(((IconCompat) f).b)
                .setBigContentTitle(d);
        if (i) {
            style.bigLargeIcon(g == null ? null : g.b);
        }
        return style;
    }
}
