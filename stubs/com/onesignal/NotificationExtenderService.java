/*
 * Stand-in for the OneSignal push SDK's NotificationExtenderService (not served by the registry).
 * A push arrives as an intent whose "additional_data" extra holds the payload's JSON; it is handed
 * to onNotificationProcessing. displayNotification runs the extender and posts what it returns.
 */
package com.onesignal;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {
    private static int nextId = 1;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public void onHandleIntent(Intent intent) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        try {
            result.payload.additionalData = new JSONObject(intent.getStringExtra("additional_data"));
        } catch (JSONException | NullPointerException e) {
            result.payload.additionalData = new JSONObject();
        }
        onNotificationProcessing(result);
    }

    protected OSNotificationDisplayedResult displayNotification(OverrideSettings settings) {
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = nextId++;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "push")
                .setSmallIcon(android.R.drawable.stat_notify_chat);
        if (settings.extender != null) builder = settings.extender.extend(builder);
        if (builder != null) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(result.androidNotificationId, builder.build());
        }
        return result;
    }
}
