/*
 * Robolectric tests that drive the home, popular, category and language video lists against the
 * stub server held by WithServer. They check paging on scroll, asking again for a failed page,
 * pull-to-refresh, the empty and offline error views, saved sort order, menu navigation and error
 * toasts. Most tests open a screen with TestSupport.open, wait until an adapter reaches an
 * expected item count, then act and wait for the next count. The static helpers read private
 * fields by reflection, fire the refresh listener directly and switch the shadow connectivity
 * state; LibraryTest and PushWebAndBannerTest reuse them.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.welnevel.avitemplates.category.CategoryFragment;
import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.category.VideoListActivity;
import com.welnevel.avitemplates.category.model.CategoryFilters;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends WithServer {

    /**
     * Casts the entry to VideoListResponse.Video, so a position past the loaded list or a
     * non-video entry fails the test with an exception instead of an assertion message.
     */
    static String titleAt(RecyclerView list, int position) {
        return ((VideoListResponse.Video) getVideos(list).get(position)).getTitle();
    }

    /**
     * The cast to List<Object> is unchecked because Field.get returns Object; callers cast single
     * entries themselves.
     */
    @SuppressWarnings("unchecked")
    static List<Object> getVideos(RecyclerView list) {
        try {
            // getDeclaredField only sees fields declared on the adapter's own concrete class, not
            // on a superclass, so the adapter must itself declare a field named "videos".
            java.lang.reflect.Field field = list.getAdapter().getClass().getDeclaredField("videos");
            field.setAccessible(true);
            // Returns the adapter's own list object, so the caller sees later pages as they are
            // added.
            return (List<Object>) field.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            // Wrapping the reflective failure in an AssertionError fails the test without every
            // caller having to declare a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Calls the registered OnRefreshListener directly, with no touch gesture or animation, so the
     * refresh starts at once; this throws if the private field name differs or no listener was
     * set.
     */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /**
     * Online installs a connected Wi-Fi NetworkInfo as the active network; offline sets it to
     * null, so getActiveNetworkInfo() reports no network.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The server fails the next page once; a later scroll asks for that page again. */
    static void retriesAFailedPage(StubServer server, RecyclerView list, int loaded, int next) {
        // An empty JsonObject in the feed makes the response fail (see
        // aFailureFlagOrAnUnreachableServerShowsTheErrorMessage), so the first scroll below does
        // not grow the list.
        server.videos.add(new JsonObject());
        TestSupport.layout(list);
        // A distance far larger than the content puts the list at its last row, which is what
        // requests the next page.
        list.scrollBy(0, 100000);
        TestSupport.settle();
        // With loaded = 10 the count must still be 10 once the failed page has been handled.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == loaded);
        // Removing the bad entry lets the repeated request succeed.
        server.videos.remove(server.videos.size() - 1);
        TestSupport.layout(list);
        // Scrolling up a little and then down again produces a new scroll event at the end of the
        // list; the list is already at its end, so another scroll down alone would not move it.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == next);
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView home = main.findViewById(R.id.aVideoList_rvVideoList);
        RecyclerView popular = main.findViewById(R.id.fPopular_rvPopularList);
        // Both main-screen lists must show their first page of 10 before the retries, so each
        // helper call starts from a settled list.
        TestSupport.waitFor(() -> home.getAdapter().getItemCount() == 10 && popular.getAdapter().getItemCount() == 10);
        retriesAFailedPage(server, home, 10, 20);
        retriesAFailedPage(server, popular, 10, 20);
        // Adds eight copies with new ids: i = 0 copies server.video(3) as id 100, and i = 7 copies
        // server.video(24) as id 107, giving the Hindi list more than one page.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = server.video(3 * i + 3).deepCopy();
            copy.addProperty("id", 100 + i);
            server.videos.add(copy);
        }
        // Only the language extras change the list here; category_id is passed as -1.
        VideoListActivity hindi = TestSupport.open(VideoListActivity.class,
                new Intent().putExtra("language_id", 1).putExtra("language_name", "Hindi").putExtra("category_id", -1));
        RecyclerView list = hindi.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The Hindi list pages from 10 to 16, so the second page holds six entries.
        retriesAFailedPage(server, list, 10, 16);
    }

    @Test
    public void anAnswerThatArrivesAfterTheListsViewIsGoneChangesNothing() {
        // The feed is empty for this whole test.
        server.videos.clear();
        CategoryFragment categories;
        // Opening the screen and detaching every fragment happen while this test holds the server
        // object's monitor.
        synchronized (server) {
            FragmentManager fragments = TestSupport.open(MainActivity.class, new Intent()).getSupportFragmentManager();
            // Relies on the third fragment in the manager being the CategoryFragment; the cast
            // fails otherwise.
            categories = (CategoryFragment) fragments.getFragments().get(2);
            for (Fragment fragment : fragments.getFragments()) fragments.beginTransaction().detach(fragment).commitNow();
        }
        TestSupport.settle();
        // Delivers a successful, empty result after the fragment's view is gone, as a late network
        // answer would arrive.
        categories.onCategoriesLoaded(
                new com.google.gson.Gson().fromJson("{\"success\":true,\"category\":[],\"language\":[]}", CategoryFilters.class));
        // The static MainActivity.categories list must stay empty, so a late callback leaves
        // shared state unchanged.
        assertEquals(0, MainActivity.categories.size());
    }

    @Test
    public void aNewerRequestReplacesOneStillInFlight() throws Exception {
        MainActivity main;
        // The first load and the pull-to-refresh are both started while the server's monitor is
        // held, so the refresh begins before the first load is answered.
        synchronized (server) {
            main = TestSupport.open(MainActivity.class, new Intent());
            pullToRefresh(main.findViewById(R.id.aVideoList_srlVideoView));
        }
        RecyclerView home = main.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> home.getAdapter().getItemCount() == 10);
        // After settling, the count must still be 10 and not 20, so only one of the two answers
        // filled the list.
        TestSupport.settle();
        assertEquals(10, home.getAdapter().getItemCount());

        VideoListActivity love;
        synchronized (server) {
            // Only the category extras are passed; the sort click below starts a second request
            // while the first is still pending.
            love = TestSupport.open(VideoListActivity.class, new Intent().putExtra("category_id", 1).putExtra("category_name", "Love"));
            love.findViewById(R.id.layoutSortByDownload).performClick();
        }
        RecyclerView list = love.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        TestSupport.settle();
        // Exactly six rows, headed by the sorted order's first title, shows that the sorted answer
        // replaced the first one instead of being appended to it.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Holi Love 8", titleAt(list, 0));
    }

    @Test
    public void homeLoadsPagesOnScrollAndPullToRefreshStartsOver() throws Exception {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The default order puts "Morning Love 24" first.
        assertEquals("Morning Love 24", titleAt(list, 0));
        TestSupport.layout(list);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Pages are 10 items each: the first scroll brings the count from 10 to 20, the second
        // adds the last 4, reaching 24.
        assertEquals("Night Sad 5", titleAt(list, 19));
        TestSupport.layout(list);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 24);
        TestSupport.layout(list);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> true);
        // A further scroll past the last item loads nothing more.
        assertEquals(24, list.getAdapter().getItemCount());
        pullToRefresh(main.findViewById(R.id.aVideoList_srlVideoView));
        // Pull-to-refresh starts over at page one, so the count drops from 24 back to 10.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void emptyFeedShowsNoVideoViewWhoseRetryLoads() {
        // Copies the seeded feed so it can be restored before the retry.
        List<JsonObject> seed = new ArrayList<>(server.videos);
        server.videos.clear();
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        View home = main.findViewById(R.id.fHome_rlMainView);
        TestSupport.waitFor(() -> home.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        // The error view must contain the no_video_found text, which tells it apart from the
        // no-internet message.
        assertTrue(TestSupport.texts(home.findViewById(R.id.error_view)).contains(main.getString(R.string.no_video_found)));
        server.videos.addAll(seed);
        // The retry runs after the feed is restored, so it must load the first page.
        home.findViewById(R.id.error_retry).performClick();
        RecyclerView list = main.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The error view is hidden again once videos arrive.
        assertEquals(View.GONE, home.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void offlineShowsNoInternetViewAndRetryLoadsOnceOnline() {
        // Set before the activity opens, so the very first load already sees no network.
        setOnline(false);
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        View home = main.findViewById(R.id.fHome_rlMainView);
        TestSupport.waitFor(() -> true);
        assertEquals(View.VISIBLE, home.findViewById(R.id.error_view).getVisibility());
        assertTrue(TestSupport.texts(home.findViewById(R.id.error_view)).contains(main.getString(R.string.error_network_no_internet)));
        // Connectivity must be restored before the retry click, otherwise the retry finds no
        // network again.
        setOnline(true);
        home.findViewById(R.id.error_retry).performClick();
        RecyclerView list = main.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void sortChoiceIsSavedAndReloadsHomeInThatOrder() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Choosing "most popular" reloads the list, and the wait also checks the new first title.
        shadowOf(main).clickMenuItem(R.id.sort_most_popular);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && titleAt(list, 0).equals("Diwali Festival 19"));
        // The default of 1 is returned if the key is missing, so reading 3 proves the choice was
        // written under "select_sort" in the "video_details" preferences.
        assertEquals(3, PreferenceUtils.getInt(main, "video_details", "select_sort", 1));
        shadowOf(main).clickMenuItem(R.id.sort_old_to_new);
        // The old-to-new choice also reloads, starting with "Rain Sad 1".
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && titleAt(list, 0).equals("Rain Sad 1"));
    }

    @Test
    public void menuOpensSearchUploadPrivacyPolicyAndMoreApps() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        // Takes any intent started while the screen opened, so each loop step sees only the intent
        // started by its own menu item.
        TestSupport.nextStarted();
        // items and screens are parallel arrays: each menu item at index i must start the activity
        // at the same index.
        int[] items = {R.id.main_search, R.id.main_upload, R.id.main_privacy, R.id.main_more_apps};
        Class<?>[] screens = {com.welnevel.avitemplates.search.TrendSearchActivity.class,
                com.welnevel.avitemplates.upload_video.UploadActivity.class, PrivacyPolicyActivity.class, MoreAppActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), TestSupport.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aFailureFlagOrAnUnreachableServerShowsTheErrorMessage() {
        // An empty object in the feed gives the "Bad request" toast and an empty list.
        server.videos.add(new JsonObject());
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Bad request"));
        assertEquals(0, list.getAdapter().getItemCount());
        // Clearing the toast record makes the next wait match only a toast shown after the server
        // stops.
        ShadowToast.reset();
        // With the server stopped, resetAndLoad(1) on the first fragment (cast to HomeFragment)
        // cannot connect and must show the network client-error text.
        server.stop();
        ((com.welnevel.avitemplates.category.HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).resetAndLoad(1);
        TestSupport.waitFor(() -> main.getString(R.string.error_network_client_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void popularListsMostViewedFirstAndPages() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.fPopular_rvPopularList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The popular list starts with the same title as the "most popular" sort and also pages
        // from 10 to 20.
        assertEquals("Diwali Festival 19", titleAt(list, 0));
        TestSupport.layout(list);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
    }
}
