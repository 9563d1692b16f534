/*
 * Tests local push notifications from scheduling through to posting. send registers an alarm whose
 * intent carries the tag as its type and targets LocalPushNotificationReceiver, and cancel removes
 * that alarm by tag. fire sends, triggers the next alarm, and idles the main looper until a
 * notification appears under the tag with id 0, since loading an image can finish later. The tests
 * then read the notification's extras and its channel, and use an image taken from the assets or
 * served once from a local socket.
 */
package jp.jalrito.ishinclient;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalPushNotificationTest {
    /**
     * The trigger time is in seconds, an hour ahead, and the scheduled alarm is expected at time *
     * 1000 milliseconds.
     */
    private final long time = System.currentTimeMillis() / 1000 + 3600;
    private AppActivity activity;
    private ShadowAlarmManager alarms;
    private NotificationManager manager;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        manager = activity.getSystemService(NotificationManager.class);
    }

    /** Sends under the tag, fires its alarm and waits (bounded) for the posted notification. */
    private Notification fire(String tag, String imagePath) throws InterruptedException {
        LocalPushNotification.send(tag, time, "Title", "Message", imagePath);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowNotificationManager posted = shadowOf(manager);
        // Up to 250 rounds of 20 ms, about five seconds; if nothing is posted in that time, this
        // returns null.
        for (int i = 0; i < 250 && posted.getNotification(tag, 0) == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return posted.getNotification(tag, 0);
    }

    private static String style(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TEMPLATE);
    }

    @Test
    public void sendSchedulesTheTagsAlarmAndCancelRemovesIt() {
        LocalPushNotification.send("daily", time, "Title", "Message", "");
        // A time of 90 seconds is long past, so only the "daily" alarm may be scheduled.
        LocalPushNotification.send("old", 90, "Title", "Message", "");
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(time * 1000, scheduled.get(0).triggerAtTime);
        Intent intent = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals("daily", intent.getType());
        assertEquals(LocalPushNotificationReceiver.class.getName(), intent.getComponent().getClassName());
        LocalPushNotification.cancel("daily");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void theAlarmPostsTheMessageOnTheChannelMadeFromTheManifest() throws Exception {
        Notification notification = fire("daily", "");
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Message", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Notification.BigTextStyle.class.getName(), style(notification));
        assertEquals(2131558403, notification.getSmallIcon().getResId());
        // The channel's id and name, its vibration and its private lockscreen visibility are
        // expected from the manifest metadata. With that metadata cleared, the next notification
        // has no channel.
        assertEquals("local_push", notification.getChannelId());
        NotificationChannel channel = manager.getNotificationChannel("local_push");
        assertEquals("Notifications", channel.getName());
        assertTrue(channel.shouldVibrate());
        assertEquals(Notification.VISIBILITY_PRIVATE, channel.getLockscreenVisibility());
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        assertEquals(null, fire("bare", "").getChannelId());
    }

    @Test
    public void anAssetImageIsTheBigPictureOnTheChannelAlreadyMade() throws Exception {
        // A channel made beforehand is kept as it is, so its name stays "Mine".
        manager.createNotificationChannel(new NotificationChannel("local_push", "Mine", NotificationManager.IMPORTANCE_LOW));
        Notification notification = fire("daily", "push.png");
        assertEquals(Notification.BigPictureStyle.class.getName(), style(notification));
        // 16 is the width of the push.png asset, so the asset itself became the big picture.
        assertEquals(16, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        assertEquals("Mine", manager.getNotificationChannel("local_push").getName());
    }

    @Test
    public void aUrlImageIsDownloadedAndAFailedOneLeavesTheText() throws Exception {
        byte[] png = activity.getAssets().open("push.png").readAllBytes();
        // Port 0 picks a free port. The ten-second accept timeout ends the server thread even if
        // no request comes.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(10000);
        new Thread(() -> {
            // Serves exactly one connection: it reads the request headers up to the blank line,
            // replies over HTTP/1.0 with the asset's bytes, then closes both sockets. Any error
            // ends the thread silently.
            try (server; Socket socket = server.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                while (!request.readLine().isEmpty()) {
                }
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + png.length + "\r\n\r\n").getBytes());
                out.write(png);
            } catch (Exception e) {
            }
        }).start();
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/push.png";
        Notification downloaded = fire("first", url);
        assertEquals(16, ((Bitmap) downloaded.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        // The server served once and closed, so the same URL now fails.
        Notification failed = fire("second", url);
        // When the download fails, the notification falls back to BigTextStyle with just the text.
        assertEquals(Notification.BigTextStyle.class.getName(), style(failed));
    }
}
