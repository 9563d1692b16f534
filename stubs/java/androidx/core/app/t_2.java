package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for androidx.core's NotificationCompat.Builder: the fields the callers set, and a()
 * building the android.app.Notification from them.
 */
public class t_2 {
    /** Carries the icon, ticker, when and defaults. */
    public Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int o;

    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private boolean autoCancel;
    private NotificationStyle style;

    public t_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts text to 5120 characters, as the real builder does. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void d(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void e(NotificationStyle style) {
        this.style = style;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setTicker(s.tickerText)
                .setContentTitle(e)
                .setContentText(f)
                .setColor(o)
                .setLargeIcon(largeIcon)
                .setContentIntent(g)
                .setAutoCancel(autoCancel)
                .setWhen(s.when)
                .setDefaults(s.defaults);
        if (style != null) {
            builder.setStyle(style.apply());
        }
        return builder.build();
    }
}
