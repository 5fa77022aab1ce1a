/*
 * Shows download progress and then the result in one notification slot. Both go through a shared
 * builder that sets the icon and title, and on Android 8.0 or later it also sets a low-importance
 * channel.
 */
package app.update.util.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.norlerex.bigbang.R;

/**
 * 下载进度和结果的通知
 */
public class NotificationHelper {

    public static final String CHANNEL_ID = "update";
    public static final int NOTIFICATION_ID = 0x55;

    public static void showProgress(Context context, String title, int progress, long max) {
        // The bar shows progress out of max and the text shows progress with a percent sign, e.g.
        // 40 of 100 gives a bar at 40% and the text 40%; ongoing stops the user swiping it away.
        Notification.Builder builder = builder(context, title, android.R.drawable.stat_sys_download)
                .setContentText(progress + "%")
                .setProgress((int) max, progress, false)
                .setOngoing(true);
        // Same id as showResult, so the result replaces the progress notification.
        manager(context).notify(NOTIFICATION_ID, builder.build());
    }

    public static void showResult(Context context, String title, boolean success) {
        // Auto-cancel removes the result notification when it is tapped.
        Notification.Builder builder = builder(context, title, android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(success ? R.string.update_download_ok : R.string.update_download_failed))
                .setAutoCancel(true);
        manager(context).notify(NOTIFICATION_ID, builder.build());
    }

    static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static Notification.Builder builder(Context context, String title, int icon) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Created on every call; registering an existing channel id again does not reset its
            // importance.
            manager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.update_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(icon).setContentTitle(title);
    }
}
