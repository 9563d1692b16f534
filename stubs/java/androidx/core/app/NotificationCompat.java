package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

/** Stand-in for androidx.core's NotificationCompat: its Builder, Style, BigPictureStyle and BigTextStyle. */
public class NotificationCompat {
    /**
     * Stand-in for androidx.core's NotificationCompat.Builder: the fields the callers set, and build()
     * building the android.app.Notification from them.
     */
    public static class Builder {
        /** Carries the icon, ticker, when and defaults. */
        public Notification mNotification = new Notification();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public int mColor;

        private final Context context;
        private final String channelId;
        private Bitmap largeIcon;
        private boolean autoCancel;
        private Style style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /** Cuts text to 5120 characters, as the real builder does. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        /**
         * This returns nothing, and so do setLargeIcon and setStyle; androidx's setters return the
         * Builder so that calls can be chained.
         */
        public void setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
        }

        public void setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setTicker(mNotification.tickerText)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setColor(mColor)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(mContentIntent)
                    .setAutoCancel(autoCancel)
                    .setWhen(mNotification.when)
                    .setDefaults(mNotification.defaults);
            if (style != null) {
                builder.setStyle(style.apply());
            }
            return builder.build();
        }
    }

    /** Stand-in for androidx.core's NotificationCompat.Style: mBigContentTitle is the big content title. */
    public abstract static class Style {
        public CharSequence mBigContentTitle;

        /** Sets this style on the builder. */
        public void setBuilder(Builder builder) {
            // This stub keeps no reference to the builder and calls setStyle even on null, which
            // throws; androidx stores the builder and does nothing for null.
            builder.setStyle(this);
        }

        /** The platform style this one stands for. */
        abstract Notification.Style apply();
    }

    /**
     * Stand-in for androidx.core's NotificationCompat.BigPictureStyle: mPictureIcon is the picture,
     * mBigLargeIcon the large icon shown when expanded, used when mBigLargeIconSet is set.
     */
    public static class BigPictureStyle extends Style {
        public IconCompat mPictureIcon;
        public IconCompat mBigLargeIcon;
        public boolean mBigLargeIconSet;

        @Override
        Notification.Style apply() {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                    .bigPicture(mPictureIcon.mObj1)
                    .setBigContentTitle(mBigContentTitle);
            if (mBigLargeIconSet) {
                style.bigLargeIcon(mBigLargeIcon == null ? null : mBigLargeIcon.mObj1);
            }
            return style;
        }
    }

    /** Stand-in for androidx.core's NotificationCompat.BigTextStyle: mBigText is the big text. */
    public static class BigTextStyle extends Style {
        public CharSequence mBigText;

        @Override
        Notification.Style apply() {
            return new Notification.BigTextStyle().setBigContentTitle(mBigContentTitle).bigText(mBigText);
        }
    }
}
