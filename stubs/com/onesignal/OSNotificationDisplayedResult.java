/* Stand-in for the OneSignal push SDK (not served by the registry): the id a shown push got. */
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
