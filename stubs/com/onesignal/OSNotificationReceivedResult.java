/* Stand-in for the OneSignal push SDK (not served by the registry): a received push. */
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
