/*
 * Runs one start of the app end to end, as a user launches it, and prints what the main screen
 * shows instead of asserting. It starts its own stub server, opens the splash and waits for the
 * banner id. It then idles three seconds so the splash starts MainActivity, and opens MainActivity
 * with that Intent. The home list is laid out so its rows exist as views, and the tab titles and
 * the first rows' texts are printed.
 */
package com.welnevel.avitemplates;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welnevel.avitemplates.category.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The start: runs the backend stand-in and the app under Robolectric as a user starts it (the
 * Application, the splash, its 3 s, MainActivity) and prints what the main screen shows.
 * mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.startServer();
        System.out.println("Backend stand-in: " + server.baseUrl());
        SplashActivity splash = TestSupport.open(SplashActivity.class, new Intent());
        // startServer empties bannerId, so a non-empty value means the splash's answer has
        // arrived.
        TestSupport.waitFor(() -> !SplashActivity.bannerId.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = TestSupport.nextStarted();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getClassName());
        // Robolectric records the started Intent without opening the screen, so the test opens
        // MainActivity with it.
        MainActivity main = TestSupport.open(MainActivity.class, next);
        RecyclerView home = main.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> home.getAdapter().getItemCount() > 0);
        TestSupport.layout(home);
        System.out.println("Screen: " + main.getClass().getSimpleName() + " \"" + main.getSupportActionBar().getTitle() + "\"");
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) pages.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        System.out.println("Pages: " + pages + " (showing " + tabs.getTabAt(((ViewPager) main.findViewById(R.id.pager)).getCurrentItem()).getText() + ")");
        // Only rows that fit the 720 by 1280 layout exist as child views, so at most five of those
        // are printed.
        for (int i = 0; i < Math.min(5, home.getChildCount()); i++) {
            View row = home.getChildAt(i);
            System.out.println("  row " + i + ": " + String.join(" / ", TestSupport.texts(row)));
        }
        // Stops the server this test started itself.
        server.stop();
    }
}
