/*
 * Robolectric tests for the library tab, the downloads and watch-history screens, and the status
 * image and video tabs with their display screen. Before each test, setUp creates a status folder
 * and an app folder under the shadow external storage; the status tabs list what is written to the
 * first, and downloads and saved statuses are counted in the second. download() writes a database
 * row plus a matching file, and installWhatsApp registers a package so that share actions have a
 * target. Tests then open screens, lay out rows and click their buttons, checking started intents,
 * toasts, adapter counts and files on disk.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.database.VideoDatabase;
import com.welnevel.avitemplates.local.DownloadActivity;
import com.welnevel.avitemplates.local.WatchHistoryActivity;
import com.welnevel.avitemplates.status.DisplayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends WithServer {
    /**
     * Folder the status tabs read; tests write image and video files here before opening the main
     * screen.
     */
    File statuses;
    /**
     * Folder holding downloaded and saved files; tests count its entries to check saves and
     * deletes.
     */
    File appFolder;

    @Before
    public void setUp() throws Exception {
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        appFolder = new File(Environment.getExternalStorageDirectory(), "Video Status");
        // mkdirs only creates missing folders, so both folders exist before any test body runs.
        statuses.mkdirs();
        appFolder.mkdirs();
    }

    /**
     * Registers a PackageInfo with only the package name set; the tests show this is enough for
     * share actions to target that package instead of starting nothing.
     */
    static void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Adds the video to the downloads table and writes a 3-byte file named title_id.mp4, the name
     * the share test expects at the end of the shared path.
     */
    VideoListResponse.Video download(int id, String title) throws Exception {
        VideoListResponse.Video video = VideoDetailsTest.video(id, title, "Love");
        new VideoDatabase(RuntimeEnvironment.getApplication()).insertDownload(video);
        Files.write(new File(appFolder, title + "_" + id + ".mp4").toPath(), new byte[]{1, 2, 3});
        return video;
    }

    @Test
    public void libraryOpensDownloadsAndHistoryAndShowsABannerWhenAnIdIsSet() {
        // Set before the screen opens, because the banner is added while the library view is
        // built.
        SplashActivity.bannerId = "IMG_16_9_APP_INSTALL#1";
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        // The label's parent is used as the library view, so the ad lookup searches only that tab.
        View library = (View) main.findViewById(R.id.fLibrary_lblDownload).getParent();
        assertTrue(((ViewGroup) library.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);
        // Takes any intent started while the screen opened, so the next call returns the one
        // started by the click.
        TestSupport.nextStarted();
        main.findViewById(R.id.fLibrary_lblDownload).performClick();
        assertEquals(DownloadActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        TestSupport.waitFor(() -> true);
        main.findViewById(R.id.fLibrary_lblWatchHistory).performClick();
        assertEquals(WatchHistoryActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void downloadsShareEachRowsOwnFileAndDeleteRemovesRowAndFile() throws Exception {
        download(1, "First");
        download(2, "Second");
        installWhatsApp();
        DownloadActivity activity = TestSupport.open(DownloadActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        // Two downloads give 5 adapter items, and rows 1 and 3 hold the two videos; later, one
        // download gives 3 items.
        assertEquals(5, list.getAdapter().getItemCount());
        TestSupport.layout(list);
        View secondRow = list.getLayoutManager().findViewByPosition(1);
        View firstRow = list.getLayoutManager().findViewByPosition(3);
        // The row order is not assumed: the expected file suffix is picked from the title that was
        // read, id 1 for "First" and 2 otherwise.
        String secondTitle = ((android.widget.TextView) secondRow.findViewById(R.id.iVideo_txtVideoTitle)).getText().toString();
        secondRow.findViewById(R.id.iVideo_ivShareWhatsappListItem).performClick();
        Intent share = TestSupport.nextStarted();
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(secondTitle + "_" + (secondTitle.equals("First") ? 1 : 2) + ".mp4"));
        // The shared stream is a file URI pointing at the row's own file in the app folder.
        assertEquals("file", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // Asking to share a file name that does not exist starts no intent.
        activity.shareToWhatsApp("Gone_9.mp4");
        assertNull(TestSupport.nextStarted());

        TestSupport.waitFor(() -> true);
        firstRow.findViewById(R.id.iVideo_ivDeleteVideo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog removes the row from the list, the database and the folder: 5
        // items become 3, and 2 rows and 2 files become 1 each.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, new VideoDatabase(activity).getDownloads().getCount());
        assertEquals(1, appFolder.listFiles().length);
    }

    @Test
    public void downloadsWithoutRowsWhatsAppOrAMatchingFileSendNothing() throws Exception {
        DownloadActivity empty = TestSupport.open(DownloadActivity.class, new Intent());
        // With no downloads the error view shows no_download_found.
        assertTrue(TestSupport.texts(empty.findViewById(R.id.error_view)).contains(empty.getString(R.string.no_download_found)));
        // A database row with no matching file in the app folder.
        new VideoDatabase(RuntimeEnvironment.getApplication()).insertDownload(VideoDetailsTest.video(3, "NoFile", "Love"));
        DownloadActivity activity = TestSupport.open(DownloadActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        TestSupport.layout(list);
        View share = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iVideo_ivShareWhatsappListItem);
        share.performClick();
        assertNull(TestSupport.nextStarted());
        // Sharing before the package is installed starts nothing and shows the
        // error_network_no_internet text.
        assertEquals(activity.getString(R.string.error_network_no_internet), ShadowToast.getTextOfLatestToast());
        installWhatsApp();
        TestSupport.waitFor(() -> true);
        share.performClick();
        // Even with the package installed, a row without a file still starts nothing.
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void watchHistoryListsTheLatestFirstAndRemoveDeletesThatRow() throws Exception {
        VideoDatabase database = new VideoDatabase(RuntimeEnvironment.getApplication());
        database.insertHistory(VideoDetailsTest.video(1, "First", "Love"));
        // Waits just over a second so the two history rows get different times; "Second", inserted
        // last, must then be listed first.
        Thread.sleep(1100);
        database.insertHistory(VideoDetailsTest.video(2, "Second", "Love"));
        WatchHistoryActivity activity = TestSupport.open(WatchHistoryActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        assertEquals(5, list.getAdapter().getItemCount());
        TestSupport.layout(list);
        assertEquals("Second", ((android.widget.TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iVideo_txtVideoTitle)).getText().toString());
        // The language-title view of a history row acts as its remove control.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iVideo_txtLanguageTitle).performClick();
        assertEquals(1, database.getHistory().getCount());
        // Lays the list out again because removing a row changes which view sits at position 1.
        TestSupport.layout(list);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iVideo_txtLanguageTitle).performClick();
        // Removing the last row leaves 1 adapter item and shows the no_watch_history_found text.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(activity.findViewById(R.id.error_view)).contains(activity.getString(R.string.no_watch_history_found)));
    }

    @Test
    public void statusImagesListRefreshOpenSaveShareAndWhatsApp() throws Exception {
        Files.write(new File(statuses, "a.jpg").toPath(), new byte[]{1});
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{2});
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView images = main.findViewById(R.id.tImage_rvImagesList);
        // Only the .jpg counts in the images tab; the .mp4 in the same folder is left out.
        assertEquals(1, images.getAdapter().getItemCount());
        Files.write(new File(statuses, "c.png").toPath(), new byte[]{3});
        HomeFeedTest.pullToRefresh(main.findViewById(R.id.tImage_srlImageView));
        // Pull-to-refresh reads the folder again, picking up the new .png for 2 items.
        assertEquals(2, images.getAdapter().getItemCount());
        TestSupport.layout(images);
        View row = images.getLayoutManager().findViewByPosition(0);
        TestSupport.nextStarted();
        row.findViewById(R.id.iStatus_ivWhatsapp).performClick();
        // Without the package installed, the row's send button starts nothing.
        assertNull(TestSupport.nextStarted());
        installWhatsApp();
        row.findViewById(R.id.iStatus_ivWhatsapp).performClick();
        assertEquals("com.whatsapp", TestSupport.nextStarted().getPackage());
        row.findViewById(R.id.iStatus_ivShare).performClick();
        Intent chooser = TestSupport.nextStarted();
        // Share opens a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        row.findViewById(R.id.iStatus_ivSave).performClick();
        // Saving copies the row's file into the app folder, which was empty until now.
        assertEquals(1, appFolder.listFiles().length);
        row.findViewById(R.id.iStatus_ivLogo).performClick();
        Intent open = TestSupport.nextStarted();
        assertEquals(DisplayActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the image opens DisplayActivity with the "images" extra.
        assertTrue(open.hasExtra("images"));
    }

    @Test
    public void statusVideosListAndOpenInDisplayWhichSendsAndSaves() throws Exception {
        Files.write(new File(statuses, "v.mp4").toPath(), new byte[]{4});
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView videos = main.findViewById(R.id.tVideo_rvVideosList);
        // The single .mp4 is listed in the videos tab.
        assertEquals(1, videos.getAdapter().getItemCount());
        TestSupport.layout(videos);
        TestSupport.nextStarted();
        videos.getLayoutManager().findViewByPosition(0).findViewById(R.id.iStatus_ivLogo).performClick();
        Intent open = TestSupport.nextStarted();
        assertTrue(open.hasExtra("videos"));
        // Opens the display screen with the exact intent the row started, so it gets the same
        // "videos" extra.
        DisplayActivity display = TestSupport.open(DisplayActivity.class, open);
        // For a video the thumbnail view is hidden.
        assertEquals(View.GONE, display.findViewById(R.id.aGallery_ivThumbnail).getVisibility());
        display.findViewById(R.id.aGallery_ivWhatsapp).performClick();
        // Without the package installed, sending shows the install_app_first toast.
        assertEquals(display.getString(R.string.install_app_first), ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> true);
        display.findViewById(R.id.aGallery_ivSave).performClick();
        // Saving writes the file into the app folder under its original name.
        assertTrue(new File(appFolder, "v.mp4").exists());
        TestSupport.waitFor(() -> true);
        display.findViewById(R.id.aGallery_ivBack).performClick();
        // The back button finishes the display screen.
        assertTrue(display.isFinishing());
    }

    @Test
    public void anEmptyStatusFolderShowsTheEmptyStateInBothTabs() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        // Two parent steps up from each list reach its tab root, which holds that tab's error
        // view.
        View imagesTab = (View) main.findViewById(R.id.tImage_rvImagesList).getParent().getParent();
        View videosTab = (View) main.findViewById(R.id.tVideo_rvVideosList).getParent().getParent();
        assertTrue(TestSupport.texts(imagesTab.findViewById(R.id.error_view)).contains(main.getString(R.string.no_image_found)));
        assertTrue(TestSupport.texts(videosTab.findViewById(R.id.error_view)).contains(main.getString(R.string.no_video_found)));
        // Confirms the folder was still empty; listFiles would return null only if the folder were
        // missing, and setUp creates it.
        assertFalse(statuses.listFiles().length > 0);
    }
}
