/*
 * Tests the video details screen. Opened from the home list, it counts a view on the server, shows
 * the new count and related videos of the same category, and sends the count back to the home
 * list. Like, report, download, share and sending to another app each reach the server, the file
 * system or a started Intent. The screen reads its video from the "pass_video_data" or
 * "noti_video_data" extra. VideoDatabase keeps history and downloads in separate tables, which the
 * last test checks directly.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.database.VideoDatabase;
import com.welnevel.avitemplates.local.DownloadActivity;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest extends WithServer {

    /**
     * Builds a video as the extras carry it: each one points at the same sample file and starts at
     * "80" views, while the counts asserted come from the server's record.
     */
    static VideoListResponse.Video video(int id, String title, String category) {
        VideoListResponse.Video video = new VideoListResponse.Video();
        video.setId(id);
        video.setTitle(title);
        video.setCategoryName(category);
        video.setView("80");
        video.setPath("/videos/sample.mp4");
        return video;
    }

    @Test
    public void openedFromHomeItShowsTheVideoCountsTheViewListsRelatedAndReturnsTheNewCount() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView home = main.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.waitFor(() -> home.getAdapter().getItemCount() == 10);
        TestSupport.layout(home);
        // Empties the Intent queue so the next pop is the Intent the row's click started.
        TestSupport.nextStarted();
        // The click goes to the row's inner frame with performClick rather than through tapRow.
        home.getLayoutManager().findViewByPosition(0).findViewById(R.id.iVideo_flItemClicked).performClick();
        Intent started = TestSupport.nextStarted();
        // Robolectric doesn't open the started screen, so the test opens it with the same Intent;
        // that Intent is then used to deliver the result back.
        VideoDetailsActivity details = TestSupport.open(VideoDetailsActivity.class, started);
        RecyclerView related = details.findViewById(R.id.aVideoDetails_rvRelated);
        // Opening the screen counts a view, so the server's count for video 24 becomes "81" once
        // the related list holds 5 rows.
        TestSupport.waitFor(() -> server.video(24).get("view").getAsString().equals("81") && related.getAdapter().getItemCount() == 5);
        assertEquals("Morning Love 24", ((TextView) details.findViewById(R.id.aVideoDetails_txtTitle)).getText().toString());
        assertEquals("81 views", ((TextView) details.findViewById(R.id.aVideoDetails_txtViews)).getText().toString());
        for (int i = 0; i < 5; i++) assertEquals("Love", ((VideoListResponse.Video) HomeFeedTest.getVideos(related).get(i)).getCategoryName());

        // Back sets RESULT_OK with the list position under "POS" and the new count under
        // "VIDEOPOS".
        details.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        Intent result = shadowOf(details).getResultIntent();
        assertEquals(0, result.getIntExtra("POS", -1));
        assertEquals("81", result.getStringExtra("VIDEOPOS"));
        // receiveResult hands the result to MainActivity as the answer to that Intent, and the
        // home list writes "81" into row 0.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("81", ((VideoListResponse.Video) HomeFeedTest.getVideos(home).get(0)).getView());

        // A second opening counts another view on the server, yet history still holds 1 row, so a
        // repeat visit adds no second row.
        TestSupport.open(VideoDetailsActivity.class, new Intent().putExtra("pass_video_data", (VideoListResponse.Video) started.getSerializableExtra("pass_video_data")));
        TestSupport.waitFor(() -> server.video(24).get("view").getAsString().equals("82"));
        assertEquals(1, new VideoDatabase(main).getHistory().getCount());
    }

    @Test
    public void likeAndReportReachTheServerWithTheirMessages() {
        // Opened through "noti_video_data"; the count reaching "11" shows this path also counts a
        // view.
        VideoDetailsActivity details = TestSupport.open(VideoDetailsActivity.class, new Intent().putExtra("noti_video_data", video(3, "Dance Funny 3", "Funny")));
        TestSupport.waitFor(() -> server.video(3).get("view").getAsString().equals("11"));
        details.findViewById(R.id.aVideoDetails_llLike).performClick();
        TestSupport.waitFor(() -> "Liked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.video(3).get("likes").getAsString());
        details.findViewById(R.id.aVideoDetails_llReport).performClick();
        TestSupport.waitFor(() -> details.getString(R.string.report_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The report is stored with the video's id as a number.
        assertEquals(3, server.reports.get(0).get("video_id").getAsInt());
    }

    @Test
    public void downloadWritesTheFileAndTheRowOnceAndDownloadsListsIt() {
        VideoDetailsActivity details = TestSupport.open(VideoDetailsActivity.class, new Intent().putExtra("pass_video_data", video(8, "Holi Love 8", "Love")));
        details.findViewById(R.id.aVideoDetails_llDownload).performClick();
        // The file is named "<title>_<id>.mp4" in a "Video Status" folder on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "Video Status/Holi Love 8_8.mp4");
        TestSupport.waitFor(() -> details.getString(R.string.download_complete).equals(ShadowToast.getTextOfLatestToast()));
        // A length equal to the server's sample file shows the whole file was written.
        assertEquals(new File("stubs/stubserver/data/media/videos/sample.mp4").length(), file.length());
        VideoDatabase database = new VideoDatabase(details);
        assertTrue(database.isInDownloads("8", "Love", "Holi Love 8"));
        // A second tap only toasts, and the download table still holds 1 row.
        details.findViewById(R.id.aVideoDetails_llDownload).performClick();
        assertEquals(details.getString(R.string.already_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals(1, database.getDownloads().getCount());
        // ButterKnife's debouncer re-arms only when the queued looper work runs, so each
        // waitFor(() -> true) lets the next tap register.
        TestSupport.waitFor(() -> true);
        details.findViewById(R.id.aVideoDetails_llShare).performClick();
        // Share starts a chooser, so the share Intent is read from its EXTRA_INTENT; its stream
        // path is the downloaded file's.
        Intent share = (Intent) TestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(file.getPath(), ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        TestSupport.waitFor(() -> true);
        details.findViewById(R.id.aVideoDetails_llWhatsapp).performClick();
        // Without the target app installed the tap only toasts; once it is installed, the started
        // Intent names its package.
        assertEquals(details.getString(R.string.install_app_first), ShadowToast.getTextOfLatestToast());
        LibraryTest.installWhatsApp();
        TestSupport.waitFor(() -> true);
        details.findViewById(R.id.aVideoDetails_llWhatsapp).performClick();
        assertEquals("com.whatsapp", TestSupport.nextStarted().getPackage());
        DownloadActivity downloads = TestSupport.open(DownloadActivity.class, new Intent());
        assertEquals(3, ((RecyclerView) downloads.findViewById(R.id.aVideoList_rvVideoList)).getAdapter().getItemCount());
    }

    @Test
    public void offlineItSaysSoAndSendsNothing() {
        // Offline, the screen toasts at once and neither counts a view nor downloads: video 8
        // stays at "94" on the server and no row is written.
        HomeFeedTest.setOnline(false);
        VideoDetailsActivity details = TestSupport.open(VideoDetailsActivity.class, new Intent().putExtra("pass_video_data", video(8, "Holi Love 8", "Love")));
        assertEquals(details.getString(R.string.error_network_no_internet), ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.aVideoDetails_llDownload).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("94", server.video(8).get("view").getAsString());
        assertFalse(new VideoDatabase(details).isInDownloads("8", "Love", "Holi Love 8"));
    }

    @Test
    public void historyAndDownloadsAnswerEachForItsOwnTable() {
        VideoDatabase database = new VideoDatabase(RuntimeEnvironment.getApplication());
        VideoListResponse.Video video = video(5, "Night Sad 5", "Sad");
        video.setLanguageId(1);
        // An entry in history is not thereby in downloads; each lookup checks its own table, keyed
        // by id, category and title as strings.
        database.insertHistory(video);
        assertTrue(database.isInHistory("5", "Sad", "Night Sad 5"));
        assertFalse(database.isInDownloads("5", "Sad", "Night Sad 5"));
        database.insertDownload(video);
        assertTrue(database.isInDownloads("5", "Sad", "Night Sad 5"));
        // Deleting from history leaves the download row in place.
        database.deleteFromHistory("5", "Sad", "Night Sad 5");
        assertFalse(database.isInHistory("5", "Sad", "Night Sad 5"));
        assertTrue(database.isInDownloads("5", "Sad", "Night Sad 5"));
    }
}
