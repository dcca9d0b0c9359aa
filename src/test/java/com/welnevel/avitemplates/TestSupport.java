/*
 * Gathers the steps every test shares: starting the stub server and resetting the app state it
 * relies on, driving the main looper until network answers arrive, opening activities, laying out
 * and tapping lists, and reading visible texts. Answers are handed to the main looper from other
 * threads, so waitFor idles the looper and polls in real time instead of idling once. startServer
 * has to run before a screen opens, since it sets the server, permissions, storage state and
 * device id the screens read.
 */
package com.welnevel.avitemplates;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared steps of the tests: the backend stand-in on this machine, storage, waiting for network
 * answers (Retrofit hands them to the main looper) and reading what a screen shows.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static StubServer startServer() throws Exception {
        // The data folder is a relative path, so it resolves against the working directory the
        // tests run in.
        StubServer server = new StubServer(0, new File("stubs/stubserver/data")).start();
        server.pointAppHere();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // bannerId is static and outlives a test, so it is emptied here; StartApp relies on it
        // becoming non-empty again.
        SplashActivity.bannerId = "";
        // ButterKnife's click debouncer is static; a test that ended before it re-armed leaves it off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // Reflection reaches the non-public field; it is set with null as the target because the
        // field is static.
        enabled.setAccessible(true);
        enabled.set(null, true);
        // A fixed ANDROID_ID gives the registration a device id that SplashTest can look up in the
        // server's registrations.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // Real time bounds the loop because answers come from other threads; the 20 ms sleep lets
        // them arrive between idles.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle, so waitFor(() -> true) is a single pass
            // over the queued main-looper work.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for half a second, for answers whose effect a test can't wait for. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        // Reuses waitFor with a clock condition, so the looper is idled about every 20 ms for half
        // a second.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass sets the component, so callers may pass a blank Intent or one another screen
        // started.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup takes the activity through create, start, resume and visible; the controller is
        // not returned, so a test that pauses or resumes builds its own.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Lays the list out at a phone's size so that its rows exist as views. */
    public static void layout(View view) {
        View root = view.getRootView();
        // Measuring the root view at a fixed 720 by 1280 lays out the whole window, the list
        // included.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Each view is judged by its own visibility only; a ViewGroup's children are walked
        // whatever its visibility, in child order, depth first.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps the row at the position through the list's own touch handling. */
    public static void tapRow(RecyclerView list, int position) {
        layout(list);
        // findViewByPosition gives null for a row that isn't laid out, so the position must fall
        // inside the 1280-pixel-high layout.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the row's centre, 50 ms apart, pass through the list's own dispatch,
        // so the listener under that point fires as for a real tap.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    public static Intent nextStarted() {
        // Removes and returns the oldest started Intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
