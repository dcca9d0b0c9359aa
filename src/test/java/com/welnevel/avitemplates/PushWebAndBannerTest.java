/*
 * Robolectric tests for the push handler NotificationCustomize, the privacy-policy and more-apps
 * web screens, and where banner ads appear in video lists. push() builds the service, passes a
 * JSON string as the "additional_data" extra and returns every notification posted so far, so
 * counts add up across calls in one test; opens() finds a notification by title and returns the
 * intent its tap would start. The web tests switch connectivity through HomeFeedTest.setOnline and
 * read the shadow WebView's last loaded URL. The banner test sets the static
 * SplashActivity.bannerId before opening each screen and checks which rows hold an ad.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.category.VideoListActivity;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.database.VideoDatabase;
import com.welnevel.avitemplates.local.WatchHistoryActivity;
import com.welnevel.avitemplates.search.SearchVideoActivity;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushWebAndBannerTest extends WithServer {

    /**
     * The service is created but never started; onHandleIntent is called directly, so the
     * notification is posted before this returns.
     */
    static List<Notification> push(String json) {
        NotificationCustomize service = Robolectric.buildService(NotificationCustomize.class).create().get();
        service.onHandleIntent(new Intent().putExtra("additional_data", json));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns all notifications on the shadow manager, not just the newest, which is why the
        // next test expects 1, then 2, then 3.
        return shadowOf(manager).getAllNotifications();
    }

    /** What tapping the notification with that title opens. */
    static Intent opens(List<Notification> shown, String title) {
        // Matches on EXTRA_TITLE; if two notifications share a title, the first one wins.
        for (Notification notification : shown) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                // getSavedIntent returns the intent the PendingIntent was built with, without
                // sending it.
                return shadowOf(notification.contentIntent).getSavedIntent();
            }
        }
        // Fails the test when no posted notification has that title.
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void pushTypesZeroTwoAndThreePostTheAppsNotificationOpeningTheirScreen() throws Exception {
        List<Notification> shown = push("{\"type\":0,\"title\":\"Hello\",\"message\":\"New videos\"}");
        assertEquals(1, shown.size());
        // Type 0 opens MainActivity.
        assertEquals(MainActivity.class.getName(), opens(shown, "Hello").getComponent().getClassName());

        // A type 2 push carries the video's fields; the next test shows that type 2 with only v_id
        // posts nothing.
        JSONObject video = new JSONObject().put("type", 2).put("title", "Watch").put("message", "Top video").put("v_id", 19)
                .put("v_view", "97").put("v_thumbnail", "/thumbs/4.png").put("v_path", "/videos/sample.mp4").put("v_category", "Festival")
                .put("v_title", "Diwali Festival 19").put("v_size", "1 MB").put("template", "").put("image", "").put("v_icon", "").put("v_image", "");
        shown = push(video.toString());
        assertEquals(2, shown.size());
        Intent details = opens(shown, "Watch");
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The video is passed to VideoDetailsActivity as a Serializable under "noti_video_data",
        // keeping the id 19 from the payload.
        assertEquals(19, ((VideoListResponse.Video) details.getSerializableExtra("noti_video_data")).getId());

        // Type 3 carries a url and opens it with ACTION_VIEW.
        shown = push("{\"type\":3,\"title\":\"Site\",\"message\":\"Read\",\"url\":\"https://example.org/a\",\"v_icon\":\"\",\"v_image\":\"\"}");
        assertEquals(3, shown.size());
        assertEquals(Intent.ACTION_VIEW, opens(shown, "Site").getAction());
        assertEquals("https://example.org/a", opens(shown, "Site").getDataString());
    }

    @Test
    public void unknownTypesAndTypeTwoWithoutItsKeysPostNothing() {
        // Type 7 posts nothing, and neither does a type 2 missing its other video keys.
        assertEquals(0, push("{\"type\":7,\"title\":\"x\",\"message\":\"y\"}").size());
        assertEquals(0, push("{\"type\":2,\"title\":\"x\",\"message\":\"y\",\"v_id\":1}").size());
    }

    @Test
    public void privacyPolicyLoadsOnlineAndItsRetryLoadsOnceBackOnline() {
        HomeFeedTest.setOnline(false);
        PrivacyPolicyActivity activity = TestSupport.open(PrivacyPolicyActivity.class, new Intent());
        WebView page = activity.findViewById(R.id.aPrivacy_wvPrivacy);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_view).getVisibility());
        // Offline, no URL is loaded into the WebView at all.
        assertEquals(null, shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.error_retry).performClick();
        // A retry while still offline leaves the error view showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_view).getVisibility());
        HomeFeedTest.setOnline(true);
        activity.findViewById(R.id.error_retry).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
        // Once back online, the retry hides the error view and loads the policy page.
        assertEquals("https://policy-pages.example/home", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void moreAppsSendsStoreLinksWithAQueryToTheMarketAndKeepsOthers() {
        MoreAppActivity activity = TestSupport.open(MoreAppActivity.class, new Intent());
        WebView page = activity.findViewById(R.id.aMore_wvMoreApp);
        // The screen starts on the store's developer page.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://play.google.com/store/apps/developer"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://play.google.com/store/apps/details?id=com.example.app");
        // A store "details" link with an id query is handed to an intent using the market scheme
        // with the same query.
        assertEquals("market://details?id=com.example.app", TestSupport.nextStarted().getDataString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/about");
        // Any other link loads inside the WebView itself.
        assertEquals("https://example.org/about", shadowOf(page).getLastLoadedUrl());
    }

    @SuppressWarnings("unchecked")
    static void assertOneBannerWhenRowIsBoundAgain(RecyclerView rows, View row) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).onBindViewHolder(rows.getChildViewHolder(row), 2);
        // Exactly one child means binding again replaces the banner instead of adding a second
        // one.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.adMobView)).getChildCount());
    }

    @Test
    public void bannersShowOnEveryThirdRowAndInHistoryOnlyWhenAnIdIsSet() {
        // A non-empty id turns banners on; the empty id set near the end turns them off.
        SplashActivity.bannerId = "IMG_16_9_APP_INSTALL#1";
        VideoListActivity list = TestSupport.open(VideoListActivity.class, new Intent().putExtra("category_id", 1).putExtra("category_name", "Love"));
        RecyclerView rows = list.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        TestSupport.layout(rows);
        // Index 1 has its ad card hidden and index 2 shows it, matching a banner on every third
        // row.
        assertEquals(View.GONE, rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.ad_card_view).getVisibility());
        View third = rows.getLayoutManager().findViewByPosition(2);
        assertEquals(View.VISIBLE, third.findViewById(R.id.ad_card_view).getVisibility());
        assertTrue(((ViewGroup) third.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);
        assertOneBannerWhenRowIsBoundAgain(rows, third);
        // The first log line under the analytics tag must contain the video_list screen name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains(list.getString(R.string.video_list)));

        new VideoDatabase(list).insertHistory(VideoDetailsTest.video(1, "First", "Love"));
        RecyclerView history = TestSupport.open(WatchHistoryActivity.class, new Intent()).findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.layout(history);
        // In watch history, row 0 is itself the banner container, with the ad as its first child.
        assertTrue(((ViewGroup) history.getLayoutManager().findViewByPosition(0)).getChildAt(0) instanceof AdView);

        SearchVideoActivity search = TestSupport.open(SearchVideoActivity.class, new Intent().putExtra("search_data", SearchTest.keyword("love")));
        RecyclerView results = search.findViewById(R.id.aSearch_rvVideoList);
        // The wait also checks that the adapter is set, since the search screen may not have one
        // yet.
        TestSupport.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 6);
        TestSupport.layout(results);
        // The search results also keep a single banner when the third row is bound again.
        assertOneBannerWhenRowIsBoundAgain(results, results.getLayoutManager().findViewByPosition(2));

        SplashActivity.bannerId = "";
        history = TestSupport.open(WatchHistoryActivity.class, new Intent()).findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.layout(history);
        // With an empty id, history's first row has no children, so no banner is added.
        assertEquals(0, ((ViewGroup) history.getLayoutManager().findViewByPosition(0)).getChildCount());
    }
}
