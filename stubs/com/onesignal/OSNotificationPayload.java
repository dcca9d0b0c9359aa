/* Stand-in for the OneSignal push SDK (not served by the registry): a push's payload. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
