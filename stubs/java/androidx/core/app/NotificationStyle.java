package androidx.core.app;

import android.app.Notification;

/** Stand-in for androidx.core's NotificationCompat.Style: d is the big content title. */
public abstract class NotificationStyle {
    public CharSequence d;

    /** Sets this style on the builder. */
    public void q(t_2 builder) {
        builder.e(this);
    }

    /** The platform style this one stands for. */
    abstract Notification.Style apply();
}
