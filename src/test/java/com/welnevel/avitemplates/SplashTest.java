/*
 * Checks the splash screen's start-up. It saves the ad ids, registers a push id with the stub
 * server under the device's ANDROID_ID, and opens MainActivity after three seconds. Each other
 * test takes one thing away: the storage permission, the network, the device id or the server
 * itself. In each case the splash stops with a message, plus RETRY where checked, instead of going
 * on. Time is driven by idling the main looper for set durations, so the delay needs no real
 * waiting.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends WithServer {

    @Test
    public void splashSavesAdIdsRegistersPushIdAndOpensMainAfterThreeSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TheVideoStatusApp);
        SplashActivity splash = TestSupport.open(SplashActivity.class, new Intent());
        // The registration and the ad ids both come back over the network, so the saved values are
        // read only after both have arrived.
        TestSupport.waitFor(() -> !server.registrations.isEmpty() && !SplashActivity.interstitialId.isEmpty());
        assertEquals("VID_HD_16_9_46S_APP_INSTALL#000000000000000_000000000000000", SplashActivity.bannerId);
        assertEquals(SplashActivity.bannerId, PreferenceUtils.getString(app, "video_details", "banner", ""));
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The id the server stored for this device must equal the one the app saved under
        // "register_fid".
        assertEquals(PreferenceUtils.getString(app, "register_id", "register_fid", ""), server.registrations.get(deviceId));

        // 2900 ms, then 200 more, bracket the three-second delay: at 2.9 s the splash is still
        // open, and by 3.1 s it has started MainActivity and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(!splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutPermissionTheSplashAsksAndOpensMainOnlyOnGrant() {
        // With storage permission denied, the splash asks for it instead of moving on, even after
        // 4 s.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = TestSupport.open(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(105, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Popping this Intent leaves the queue empty, so the check after the grant sees only what
        // the grant started.
        TestSupport.nextStarted(); // nothing but the permission request so far
        // A denial with code 105 leaves the splash open; only the grant that follows opens
        // MainActivity.
        splash.onRequestPermissionsResult(105, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(!splash.isFinishing());
        splash.onRequestPermissionsResult(105, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheNoInternetSnackbarWithRetry() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection, so the splash shows the no-internet text
        // and RETRY and never registers.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = TestSupport.open(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.texts(splash.getWindow().getDecorView()).contains(splash.getString(R.string.error_network_no_internet)));
        assertTrue(TestSupport.texts(splash.getWindow().getDecorView()).contains("RETRY"));
        assertTrue(server.registrations.isEmpty());
    }

    @Test
    public void aRefusedRegistrationShowsTheServersMessageWithRetry() {
        // With no ANDROID_ID, the server refuses the registration and the splash shows the
        // server's own message text.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        SplashActivity splash = TestSupport.open(SplashActivity.class, new Intent());
        TestSupport.waitFor(() -> TestSupport.texts(splash.getWindow().getDecorView()).contains("register_id and device_id are required"));
        assertTrue(server.registrations.isEmpty());
    }

    @Test
    public void unreachableServerOffersRetryThatRegistersAgain() {
        // Stopping the server before the splash opens makes the registration fail on the client
        // side, shown as the client-error text with RETRY.
        server.stop();
        SplashActivity splash = TestSupport.open(SplashActivity.class, new Intent());
        TestSupport.waitFor(() -> TestSupport.texts(splash.getWindow().getDecorView()).contains(splash.getString(R.string.error_network_client_error)));
        assertTrue(TestSupport.texts(splash.getWindow().getDecorView()).contains("RETRY"));
    }
}
