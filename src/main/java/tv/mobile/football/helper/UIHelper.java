/*
 * UI helpers. One shows a short toast from a string resource. The other posts a system
 * notification from a Notification model. On API 26 and up, showNotification registers the channel
 * before every post, then builds the notification with that channel id and the model's icon,
 * title, text and tap intent. It posts it under a new id taken from a shared counter.
 */
package tv.mobile.football.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicInteger;

import tv.mobile.football.R;
import tv.mobile.football.model.Notification;

public class UIHelper {

    /**
     * Fixed channel id. Creating a channel whose id already exists keeps a single channel, so
     * calling createNotificationChannel on every post does not add duplicates.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "football_notifications";

    // Each notification gets its own id so a new one never replaces an earlier one.
    private static final AtomicInteger sNotificationId = new AtomicInteger((int) System.currentTimeMillis());

    public static void showToast(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void showNotification(Context context, Notification notification) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification is shown only through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // setAutoCancel removes the notification when the user taps it, and the content intent
        // comes from the model.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(notification.getSmallIconRes())
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent())
                .setAutoCancel(true)
                .setContentIntent(notification.getPendingIntent(context));

        // incrementAndGet gives each post a different id. For example, a start value of 1000 gives
        // 1001 and then 1002. The start is the current time cast to int, so it may be negative.
        notificationManager.notify(sNotificationId.incrementAndGet(), builder.build());
    }
}
