/*
 * Intercepts each OneSignal push and builds its own notification from the payload's additional
 * data. onNotificationProcessing displays through an extender that calls handleDataMessage, then
 * cancels the notification id that displayNotification returns. handleDataMessage chooses the tap
 * target from the type field: absent or 0 opens MainActivity, 2 builds a video object for
 * VideoDetailsActivity, and 3 opens the url field as a view intent. Any other type shows nothing.
 * NotificationUtils then posts the notification with the chosen intent.
 */
package com.welnevel.avitemplates;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;
import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCustomize extends NotificationExtenderService {
    /**
     * This field is written only in the type 2 branch and kept on the service instance. The type 3
     * branch passes its current value, which is null until this instance has handled a type 2
     * message.
     */
    String imageUrl;
    private static final String TAG = NotificationCustomize.class.getSimpleName();

    @Override
    protected boolean onNotificationProcessing(final OSNotificationReceivedResult notification) {
        final JSONObject data = notification.payload.additionalData;
        OverrideSettings options = new OverrideSettings();
        // Errors during handling are printed and swallowed, so the display call still completes.
        options.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                try {
                    handleDataMessage(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        OneSignal.cancelNotification(displayNotification(options).androidNotificationId);
        // Returning true tells OneSignal this payload was handled here.
        return true;
    }

    private void handleDataMessage(JSONObject data) {
        // A payload without a type field falls back to 0.
        int type = 0;
        try {
            if (data.has("type"))
                type = data.getInt("type");

            if (type == 0) {
                Intent videoDetailIntent = new Intent(getApplicationContext(), MainActivity.class);
                // Type 0 reads only title and message; if either key is missing, a JSONException
                // is logged and no notification is shown.
                showNotification(getApplicationContext(), data.getString("title"), data.getString("message"), "", "", "", "", videoDetailIntent);
            } else {
                switch (type) {
                    case 3:
                        Intent pushNotification = new Intent();
                        pushNotification.setAction(Intent.ACTION_VIEW);
                        pushNotification.setData(Uri.parse(data.getString("url")));
                        showNotification(getApplicationContext(), data.getString("title"), data.getString("message"), "", imageUrl, data.getString("v_icon"), data.getString("v_image"), pushNotification);
                        break;
                    case 2:
                        // Every v_ field, template and image must be present, or getString/getInt
                        // throws and the whole message is dropped after logging.
                        VideoListResponse.Video video = new VideoListResponse.Video();
                        video.setId(data.getInt("v_id"));
                        video.setView(data.getString("v_view"));
                        video.setThumbnail(data.getString("v_thumbnail"));
                        video.setPath(data.getString("v_path"));
                        video.setCategoryName(data.getString("v_category"));
                        video.setTitle(data.getString("v_title"));
                        video.setSize(data.getString("v_size"));
                        video.setTemplate(data.getString("template"));
                        imageUrl = data.getString("image");

                        Intent videoDetailIntent = new Intent(getApplicationContext(), VideoDetailsActivity.class);
                        // The detail screen receives the video under the noti_video_data key.
                        videoDetailIntent.putExtra("noti_video_data", video);
                        showNotification(getApplicationContext(), data.getString("title"), data.getString("message"), "", imageUrl, data.getString("v_icon"), data.getString("v_image"), videoDetailIntent);
                        break;
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "handleDataMessage: " + e.getMessage());
        } catch (Exception e) {
            Log.d(TAG, "handleDataMessage: " + e.getMessage());
        }
    }

    private void showNotification(Context context, String title, String body, String channel, String smallImage,
                                  String largeIcon, String bigImage, Intent intent) throws InterruptedException, ExecutionException {

        NotificationUtils notificationUtils = new NotificationUtils(context);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationUtils.showNotificationMessage(title, body, channel, intent, smallImage, largeIcon, bigImage);
    }
}
