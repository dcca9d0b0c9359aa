/*
 * Posts one notification per call. It picks a channel and makes sure it exists on Android O and
 * later, wraps the tap intent in a pending intent, and adds images when they can be downloaded.
 * Every notification takes a new id from a static counter, so a new push never replaces an earlier
 * one. The image downloads block the calling thread, so images appear only when this runs off the
 * main thread.
 */
package com.welnevel.avitemplates;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

/**
 * Builds and posts the app's own notification for a push: title, message, the given channel (a
 * default one when empty), the intent opened on tap, and the large icon and big picture where
 * their images can be fetched.
 */
public class NotificationUtils {
    private static final String DEFAULT_CHANNEL = "video_updates";
    /**
     * Seeded from the clock so ids differ between process runs. For example, 1,700,012,345 seconds
     * modulo 100000 gives 12,345; later ids count up from there.
     */
    private static int nextId = (int) (System.currentTimeMillis() / 1000 % 100000);
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void showNotificationMessage(String title, String message, String channel, Intent intent,
                                        String smallImage, String largeIcon, String bigImage) {
        String channelId = BaseActivity.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed. The visible name is always
            // the app name, whatever the id.
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The same id is the pending intent's request code, so two notifications with equal
        // intents keep separate extras under FLAG_UPDATE_CURRENT.
        int id = nextId++;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A failed download only leaves out that part of the notification.
        Bitmap icon = loadBitmap(largeIcon);
        if (icon != null) builder.setLargeIcon(icon);
        // The big image is preferred and the small image is the fallback. With neither, the
        // message is shown as expandable text instead.
        Bitmap picture = loadBitmap(BaseActivity.isEmpty(bigImage) ? smallImage : bigImage);
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        manager.notify(id, builder.build());
    }

    /**
     * Fetches the image, or gives null when there is none or it can't be had (no network, or
     * called on the main thread, where Glide refuses to wait).
     */
    private Bitmap loadBitmap(String url) {
        if (BaseActivity.isEmpty(url)) return null;
        try {
            // submit().get() blocks until the bitmap is ready and keeps the image at its original
            // size.
            return Glide.with(context).asBitmap().load(BaseActivity.mediaUrl(url)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
