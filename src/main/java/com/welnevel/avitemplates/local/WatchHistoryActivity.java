/*
 * Lists the videos stored in the watch-history table of VideoDatabase, with a banner ad before
 * every video and after the last. loadVideos rebuilds the shared items list, gives it to a
 * WatchHistoryAdapter, inserts the banners and starts loadBannerAt at index 0, which chains
 * through the even indexes. deleteVideo removes one history row and reloads; no file on disk is
 * touched. The banners in items are destroyed before each reload and when the activity is
 * destroyed.
 */
package com.welnevel.avitemplates.local;

import android.database.Cursor;
import android.os.Bundle;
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
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.widget.DividerItemDecoration;
import com.welnevel.avitemplates.widget.ErrorView;

import java.util.ArrayList;

public class WatchHistoryActivity extends BaseActivity {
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
     * Videos at odd indexes and AdView banners at even ones; cleared and refilled in place, never
     * reassigned.
     */
    ArrayList<Object> items;
    /**
     * Typed as a plain RecyclerView adapter, so this class uses only the standard adapter surface.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    VideoListResponse.Video currentVideo;
    VideoDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        mAVideoMainView.setVisibility(View.GONE);
        setupToolbar(mToolbar, getString(R.string.watch_history));
        mAVideoListSrlVideoView.setRefreshing(false);
        // Refresh gestures are off, so the list changes only through loadVideos.
        mAVideoListSrlVideoView.setEnabled(false);

        database = new VideoDatabase(WatchHistoryActivity.this);
        items = new ArrayList<>();

        loadVideos();
    }

    /**
     * Loads the banner at position, then position + 2 from either callback, until the index passes
     * the end. For 2 videos the list is A v0 A v1 A and loads run at 0, 2, 4, then stop at 6.
     */
    private void loadBannerAt(int position) {
        if (position >= items.size()) {
            return;
        }

        Object item = items.get(position);
        // An item other than a banner at an even index throws ClassCastException instead of
        // loading.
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

            // Success and error both move on, so one failed banner does not halt the rest.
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

        adView.setAdListener(listener);

        // Initiate a request to load an ad.
        adView.loadAd();
    }

    /**
     * Rebuilds the list from getHistory; it runs from onCreate and after each deleteVideo.
     */
    private void loadVideos() {
        // The banners of the previous load are dropped with the items.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        items.clear();
        // Numeric columns are read as strings and parsed with Integer.parseInt, which throws
        // NumberFormatException on a null or non-numeric value.
        Cursor cursor = database.getHistory();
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
            // With no history rows the error view shows the empty-history title without a retry
            // button, and the list still ends up with one banner.
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_watch_history_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryButtonVisible(false);
        }
        // Closed once every row is copied into items.
        cursor.close();
        // The adapter gets the same items list that insertBannerAds fills below, so the banners
        // become part of its data.
        adapter = new WatchHistoryAdapter(this, items);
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

        // Banners go in after the videos so they land at even indexes, and loading starts only
        // once index 0 holds one.
        insertBannerAds();
        loadFirstAd();
    }

    private void loadFirstAd() {
        // Load the first ad in the items list.
        loadBannerAt(0);
    }

    /**
     * The bound is checked against the growing list, so a banner is also added after the last
     * video, and an empty history yields one banner.
     */
    private void insertBannerAds() {
        // Place a new banner ad at every second position in the items list.
        for (int i = 0; i <= items.size(); i += 2) {
            final AdView adView = new AdView(this, SplashActivity.bannerId,
                    AdSize.RECTANGLE_HEIGHT_250);
            items.add(i, adView);
        }
    }

    /**
     * Deletes the row matched by id, category and title and rebuilds the whole list, banners
     * included.
     */
    public void deleteVideo(VideoListResponse.Video video) {
        database.deleteFromHistory(String.valueOf(video.getId()), video.getCategoryName(), video.getTitle());
        loadVideos();
    }

    /**
     * Destroys the banners from the latest load; earlier ones were destroyed by the reload that
     * dropped them.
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
     * Passes straight to the superclass; the banners are neither paused nor resumed.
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
