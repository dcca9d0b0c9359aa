/*
 * Shows the videos recorded as downloads in the local VideoDatabase, mixed with banner ads, and
 * lets the user share or delete each one. onCreate first lists the entries of the app-named folder
 * on external storage into downloadedFiles. loadVideos then turns each database row into a Video,
 * puts a banner before every video and after the last, gives the list to DownloadAdapter and loads
 * the banners one after another from index 0. The adapter calls back into shareToWhatsApp and
 * confirmDelete, which find a video's file by the name title_id.mp4. A confirmed delete removes
 * the row and the file and runs loadVideos again, which rebuilds the items list shared with the
 * adapter in place.
 */
package com.welnevel.avitemplates.local;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.SplashActivity;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.database.VideoDatabase;
import com.welnevel.avitemplates.utils.DataHolder;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.widget.DividerItemDecoration;
import com.welnevel.avitemplates.widget.ErrorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aVideoList_flView)
    FrameLayout mAVideoMainView;
    /**
     * Holds Video objects at odd indexes and AdView banners at even indexes once loadVideos
     * finishes. The adapter reads this same list, so it is cleared and refilled in place, never
     * reassigned.
     */
    ArrayList<Object> items;
    DownloadAdapter adapter;
    /**
     * Reused as the row being built inside loadVideos; after a load it points at the last video
     * read.
     */
    VideoListResponse.Video currentVideo;
    VideoDatabase database;
    /**
     * Pairs of absolute path (first) and file name (second) for each entry of downloadDir, filled
     * only in onCreate; shareToWhatsApp and confirmDelete look files up here by name.
     */
    private List<DataHolder> downloadedFiles;
    /**
     * Set by shareToWhatsApp to the path of the last entry whose name matched, or left null.
     */
    String selectedFilePath;
    private File downloadDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        mAVideoMainView.setVisibility(View.GONE);
        setupToolbar(mToolbar, getString(R.string.download));
        // Pull-to-refresh is switched off, so the list changes only when loadVideos runs again
        // after a delete.
        mAVideoListSrlVideoView.setRefreshing(false);
        mAVideoListSrlVideoView.setEnabled(false);

        downloadedFiles = new ArrayList<>();
        database = new VideoDatabase(DownloadActivity.this);
        items = new ArrayList<>();
        // File joins the storage root and the slash-led child into one path, giving <root>/<app
        // name> as the folder that is scanned below.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/" + getResources().getString(R.string.app_name));

        // The folder is created when absent and mkdir's result is not checked. listFiles returns
        // null if the path still is not a readable directory, and then downloadedFiles stays
        // empty.
        if (!downloadDir.exists() && !downloadDir.isDirectory()) {
            downloadDir.mkdir();
        }
        if (downloadDir.listFiles() != null) {
            File[] files = downloadDir.listFiles();


            // Every entry is taken, files and subfolders alike, with no filter on extension. For
            // example, a file Clip_12.mp4 becomes first = its absolute path and second =
            // Clip_12.mp4.
            for (int i = 0; i < files.length; i++) {
                DataHolder dataHolder = new DataHolder();
                dataHolder.setFirst(files[i].getAbsolutePath());
                dataHolder.setSecond(files[i].getName());
                downloadedFiles.add(dataHolder);
            }
        }

        // The file list must be ready before this call, because the adapter built inside
        // loadVideos receives it.
        loadVideos();

    }

    /**
     * Loads the banner at position, and through its listener the one two places later, so banners
     * load one at a time down the list. For 3 videos the chain runs 0, 2, 4, 6 and stops at 8,
     * which is past the size of 7.
     */
    private void loadBannerAt(int position) {
        // Ends the chain once position runs past the last index.
        if (position >= items.size()) {
            return;
        }

        Object item = items.get(position);
        // Even indexes are expected to hold banners as insertBannerAds places them; any other item
        // there stops with a ClassCastException instead of loading.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + position + " to be a banner"
                    + " ad.");
        }

        AdView adView = (AdView) item;

        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Banners sit at every second index; the next one loads after this one is done.
                loadBannerAt(position + 2);
            }

            // A success moves on the same way as an error, so one failing banner does not stop the
            // ones after it.
            @Override
            public void onAdLoaded(Ad ad) {
                loadBannerAt(position + 2);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is set before loadAd so that both outcomes of this request reach it.
        adView.setAdListener(listener);

        // Initiate a request to load an ad.
        adView.loadAd();
    }

    /**
     * Rebuilds items from the downloads table, attaches a new DownloadAdapter to the list, and
     * then adds the banners and starts loading them; confirmDelete calls it again after each
     * delete.
     */
    private void loadVideos() {
        // The banners of the previous load are dropped with the items.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        items.clear();

        // Each row becomes one Video. v_id, v_language_id and v_video_of_day are read as strings
        // and parsed, so Integer.parseInt throws NumberFormatException on a null or non-numeric
        // value.
        Cursor cursor = database.getDownloads();
        // An empty table shows the error view with the no-downloads title and no retry button. The
        // list still gets an adapter and, after insertBannerAds, a single banner.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                currentVideo = new VideoListResponse.Video();
                currentVideo.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_id"))));
                currentVideo.setThumbnail(cursor.getString(cursor.getColumnIndex("v_thumbnail")));
                currentVideo.setPath(cursor.getString(cursor.getColumnIndex("v_path")));
                currentVideo.setSize(cursor.getString(cursor.getColumnIndex("v_size")));
                currentVideo.setView(cursor.getString(cursor.getColumnIndex("v_view")));
                currentVideo.setCategoryName(cursor.getString(cursor.getColumnIndex("v_category")));
                currentVideo.setTitle(cursor.getString(cursor.getColumnIndex("v_title")));
                currentVideo.setLanguageName(cursor.getString(cursor.getColumnIndex("v_language")));
                currentVideo.setLanguageId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_language_id"))));
                currentVideo.setVideoOfDay(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_video_of_day"))));

                items.add(currentVideo);

                cursor.moveToNext();
            }
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_download_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryButtonVisible(false);
        }
        // Closed once every row is copied into items; nothing later reads from the cursor.
        cursor.close();
        // The adapter receives the same items list that insertBannerAds fills just below, so the
        // banners become part of what it counts and binds.
        adapter = new DownloadAdapter(this, items, downloadedFiles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(layoutManager);
        // Each reload comes back here, and the list keeps the divider it already has.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0)
            mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);
        setupRecyclerView(mAVideoListRvVideoList);

        // Banners go in only after the videos are in place, stepping through indexes 0, 2, 4 of
        // the growing list. For example, v0 v1 v2 become A v0 A v1 A v2 A, with 7 items.
        insertBannerAds();
        // Loading starts only after the banners exist, since loadBannerAt(0) needs an AdView at
        // index 0.
        loadFirstAd();
    }

    private void loadFirstAd() {
        // Load the first ad in the items list.
        loadBannerAt(0);
    }

    /**
     * The loop bound is checked again against the growing size, so a banner also lands after the
     * last video, and an empty list becomes one banner.
     */
    private void insertBannerAds() {
        // Place a new banner ad at every second position in the items list.
        for (int i = 0; i <= items.size(); i += 2) {
            // Each banner is a fresh AdView with the shared SplashActivity.bannerId and the
            // 250-high rectangle size; it is not loaded here.
            final AdView adView = new AdView(this, SplashActivity.bannerId,
                    AdSize.RECTANGLE_HEIGHT_250);
            items.add(i, adView);
        }
    }

    /**
     * Only the positive button deletes anything. It removes the database row, then the matching
     * file, then rebuilds the list.
     */
    public void confirmDelete(VideoListResponse.Video video) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.delete_video_description);

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //delete from database
                database.deleteFromDownloads(String.valueOf(video.getId()), video.getCategoryName(), video.getTitle());
                //delete from path
                for (int i = 0; i < downloadedFiles.size(); i++) {
                    // The file is found by rebuilding the name title_id.mp4: title Clip and id 12
                    // give Clip_12.mp4. Only the first match is deleted, and with no match no file
                    // is touched.
                    if ((video.getTitle() + "_" +
                            video.getId() + ".mp4").equals(downloadedFiles.get(i).getSecond())) {
                        File file = new File(downloadedFiles.get(i).getFirst());
                        file.delete();
                        break;
                    }
                }

                // The table is read again, so the deleted row drops out and the banners are placed
                // afresh.
                loadVideos();
            }
        });
        builder.show();
    }

    public void shareToWhatsApp(String title) {
        selectedFilePath = null;
        // The loop does not break, so if two entries share a name the last one wins.
        for (int i = 0; i < downloadedFiles.size(); i++) {
            if (downloadedFiles.get(i).getSecond().equals(title)) {
                selectedFilePath = downloadedFiles.get(i).getFirst();
            }
        }

        // Stays null, and nothing is sent, unless this call found a match.
        if (selectedFilePath != null) {
            Uri videoUri = Uri.fromFile(new File(selectedFilePath));

            Intent share = new Intent(Intent.ACTION_SEND);
            // The type matches any MIME type, so no video subtype is given to the receiver.
            share.setType("*/*");
            share.setPackage("com.whatsapp");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            share.putExtra(Intent.EXTRA_STREAM, videoUri);

            // setPackage limits the intent to that one app; if the app cannot take ACTION_SEND,
            // startActivity throws ActivityNotFoundException.
            startActivity(share);
        }
    }

    /**
     * Releases the banners from the latest loadVideos; earlier ones were destroyed when that
     * reload cleared the list.
     */
    @Override
    public void onDestroy() {
        // Destroy all the banner ads.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Passes straight to the superclass; the banners are neither paused nor resumed here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
