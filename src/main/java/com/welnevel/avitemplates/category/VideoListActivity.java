/*
 * Shows a paged list of videos for one category or language, fetched from the API service, with
 * sorting, pull-to-refresh, retry and search. Every load goes through startRequest, which stores a
 * fresh VideoQuery in the request field and calls fetchVideos; its callback ignores answers whose
 * query is no longer that field, then hands the body to showVideos or showError. The fields page,
 * loading and totalCount are shared by these callbacks and the endless-scroll listener, which
 * reads them to decide when loadNextPage may run. Changing the sort clears the list and starts
 * again from page zero.
 */
package com.welnevel.avitemplates.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.category.adapter.VideoAdapter;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.category.model.VideoQuery;
import com.welnevel.avitemplates.search.SearchVideoActivity;
import com.welnevel.avitemplates.search.model.SearchResponse;
import com.welnevel.avitemplates.utils.EndlessRecyclerOnScrollListener;
import com.welnevel.avitemplates.utils.LinearLayoutManagerWrapper;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;
import com.welnevel.avitemplates.widget.DividerItemDecoration;
import com.welnevel.avitemplates.widget.ErrorView;

import java.util.ArrayList;

/**
 * Bound view fields are filled by ButterKnife.bind in onCreate, so no view field may be used
 * before that call.
 */
public class VideoListActivity extends BaseActivity {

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
    @BindView(R.id.imgArrowDownload)
    ImageView imgArrowDownload;
    @BindView(R.id.imgArrowNewAndOld)
    ImageView imgArrowNewAndOld;
    @BindView(R.id.txtSortDownload)
    TextView txtSortDownload;
    @BindView(R.id.txtSortNewAndOld)
    TextView txtSortNewAndOld;
    @BindView(R.id.layoutSortByDownload)
    LinearLayout layoutSortByDownload;
    @BindView(R.id.layoutSortByNewAndOld)
    LinearLayout layoutSortByNewAndOld;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.aVideoList_rlMainView)
    RelativeLayout mAVideoListRlMainView;
    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;
    /**
     * categoryId and languageId come from the launching intent and are 0 when the extra is absent;
     * offset is reset to 0 on refresh and retry.
     */
    int offset, categoryId, languageId;
    /**
     * Holds one of the four SORT_ constants and is sent as the query's sort value.
     */
    private int sortMode;
    /**
     * Zero-based index of the next page to request; it grows by one only when a page with at least
     * one video arrives, so it also counts the pages already shown.
     */
    private int page;
    /**
     * Backs the adapter; first-page answers, refreshes, sort changes and the no-internet view all
     * clear it.
     */
    ArrayList<VideoListResponse.Video> videos = new ArrayList<>();
    VideoAdapter adapter;
    /**
     * Each toggle remembers the last direction chosen in its pair, so a tap flips it: new-to-old 1
     * and old-to-new 2, most popular 3 and least popular 4. sortDownloadToggle starts at 0, so the
     * first tap on the download button gives 3, then 4, then 3 again.
     */
    private int sortNewAndOldToggle, sortDownloadToggle, SORT_OLD_TO_NEW = 2, SORT_NEW_TO_OLD = 1
            , SORT_LEAST_POPULAR = 4, SORT_MOST_POPULAR = 3;
    /**
     * loading is true while a request is in flight and keeps the scroll listener from asking for
     * another page; endReached is what the listener gets as its last-page flag.
     */
    private boolean loading = false,
            endReached = false;
    /**
     * Total number of videos the server reports for the query, refreshed on every successful
     * answer and used to stop paging once the list holds that many.
     */
    private int totalCount;
    /**
     * The most recently sent query; callbacks compare against it to drop answers from queries
     * replaced since.
     */
    VideoQuery request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);


        categoryId = getIntent().getIntExtra("category_id", 0);
        languageId = getIntent().getIntExtra("language_id", 0);

        // The toolbar title is the category name when one was passed, otherwise the language name.
        if (!isEmpty(getIntent().getStringExtra("category_name"))) {
           setupToolbar(mToolbar, getIntent().getStringExtra("category_name"));
        } else {
            setupToolbar(mToolbar, getIntent().getStringExtra("language_name"));
        }
        firebaseAnalytics.setCurrentScreen(VideoListActivity.this,
                getResources().getString(R.string.video_list), null);
        // The adapter must exist and be attached before updateSortViews below, because that call
        // clears the list, notifies the adapter and starts the first request.
        adapter = new VideoAdapter(VideoListActivity.this, videos, null, null);
        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(VideoListActivity.this, LinearLayout.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(layoutManager);
        mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(VideoListActivity.this, R.drawable.line_divider));
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);
        // Starts newest first; the toggle is set too, so the first tap on that button flips to
        // old-to-new. updateSortViews then performs the initial load.
        sortMode = sortNewAndOldToggle = SORT_NEW_TO_OLD;
        updateSortViews();
        // The listener asks for more through loadNextPage and reads totalCount, loading and
        // endReached to decide whether it may; it also shows the scroll-to-top button past its
        // threshold and hides it before.
        mAVideoListRvVideoList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                loadNextPage();
            }

            @Override
            public int getTotalItemCount() {
                return totalCount;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return endReached;
            }

            @Override
            public void onScrolledPastThreshold() {
                if (mAVideoListFabHideShow != null)
                    mAVideoListFabHideShow.show();
            }

            @Override
            public void onScrolledBeforeThreshold() {
                if (mAVideoListFabHideShow != null)
                    mAVideoListFabHideShow.hide();
            }
        });
        //refresh listener
        mAVideoListSrlVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // A refresh drops cached row views and starts again from page 0; passing true keeps the
        // swipe spinner as the progress sign instead of the full-screen loader.
        mAVideoListSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (mAVideoListRvVideoList != null && adapter != null) {
                    mAVideoListRvVideoList.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    offset = 0;
                    page = 0;
                    videos.clear();
                    loadFirstPage(true);
                }
            }
        });

        // Retry passes false, so the full-screen loader is shown instead of the swipe spinner.
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                mAVideoListSrlVideoView.setRefreshing(false);
                offset = 0;
                loadFirstPage(false);
            }
        });

        //search listener
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Without a network only a toast is shown and the search screen is not opened.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    SearchResponse.SearchItem data = new SearchResponse.SearchItem();
                    // The submitted text travels as a search item with id -1 and the query as its
                    // title.
                    data.setId(-1);
                    data.setTitle(query);
                    Intent intent = new Intent(VideoListActivity.this, SearchVideoActivity.class);
                    intent.putExtra("search_data", data);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.error_network_no_internet));
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
    }

    /**
     * Sends page 0 with the current sort; keepSwipe true keeps the swipe spinner and skips the
     * full-screen loader, false shows the loader.
     */
    private void loadFirstPage(boolean keepSwipe) {
        loading = true;
        page = 0;
        startRequest(categoryId, languageId, sortMode, -1,
                page, keepSwipe);
    }

    /**
     * Builds and stores the query before sending, so the stored request always names the newest
     * call; the order value sent is -1.
     */
    private void startRequest(int categoryId, int languageId, int sort, int orderBy,
                              int page, boolean keepSwipe) {
        request = new VideoQuery();
        request.setCategoryId(categoryId);
        request.setLanguageId(languageId);
        request.setOrderBy(-1);
        request.setSort(sort);
        request.setPage(page);
        fetchVideos(request, keepSwipe);
    }

    /**
     * Requests the page numbered by page, for example page 1 right after the first page arrived.
     * Nothing is sent once the list already holds totalCount videos.
     */
    private void loadNextPage() {
        adapter.hideLoader();
        if (videos == null || videos.size() == totalCount)
            return;
        loading = true;
        // The footer loader is added through post so the adapter changes after the current scroll
        // callback, where RecyclerView does not allow adapter updates.
        mAVideoListRvVideoList.post(new Runnable() {
            @Override
            public void run() {
                adapter.showLoader();
            }
        });
        // true keeps the full-screen loader hidden while appending.
        startRequest(categoryId, languageId, sortMode, -1,
                page, true);
    }

    /**
     * Colours the active sort button dark and the other grey, flips an arrow with scaleY -1 for
     * old-to-new and least popular, toasts the chosen label, then clears the list and reloads from
     * page 0. Because of that reload it also serves as the first load from onCreate.
     */
    private void updateSortViews() {
        int colorSelected = Color.parseColor("#152227");
        int colorUnselected = Color.parseColor("#9fa4a6");
        String filter = "";
        txtSortDownload.setTextColor(colorUnselected);
        txtSortNewAndOld.setTextColor(colorUnselected);
        if (sortMode == SORT_MOST_POPULAR) {
            txtSortDownload.setTextColor(colorSelected);
            imgArrowDownload.setColorFilter(colorSelected);
            imgArrowDownload.setScaleY(1);
            txtSortNewAndOld.setTextColor(colorUnselected);
            imgArrowNewAndOld.setColorFilter(colorUnselected);
            filter = getString(R.string.most_popular);
        } else if (sortMode == SORT_LEAST_POPULAR) {
            txtSortDownload.setTextColor(colorSelected);
            imgArrowDownload.setColorFilter(colorSelected);
            imgArrowDownload.setScaleY(-1);
            txtSortNewAndOld.setTextColor(colorUnselected);
            imgArrowNewAndOld.setColorFilter(colorUnselected);
            filter = getString(R.string.least_popular);
        } else if (sortMode == SORT_NEW_TO_OLD) {
            // The new/old button shares one text view, so its label is switched to the current
            // direction.
            txtSortNewAndOld.setText(R.string.new_to_old);
            txtSortNewAndOld.setTextColor(colorSelected);
            imgArrowNewAndOld.setColorFilter(colorSelected);
            imgArrowNewAndOld.setScaleY(1);
            txtSortDownload.setTextColor(colorUnselected);
            imgArrowDownload.setColorFilter(colorUnselected);
            filter = getString(R.string.new_to_old);
        } else if (sortMode == SORT_OLD_TO_NEW) {
            txtSortNewAndOld.setText(getString(R.string.old_to_new));
            txtSortNewAndOld.setTextColor(colorSelected);
            imgArrowNewAndOld.setColorFilter(colorSelected);
            imgArrowNewAndOld.setScaleY(-1);
            txtSortDownload.setTextColor(colorUnselected);
            imgArrowDownload.setColorFilter(colorUnselected);
            filter = getString(R.string.old_to_new);
        } else {
            // Unknown sort mode: reload without announcing a filter
            videos.clear();
            adapter.notifyDataSetChanged();
            loadFirstPage(false);
            return;
        }
        showToast(filter);
        videos.clear();
        adapter.notifyDataSetChanged();
        loadFirstPage(false);
    }

    /**
     * Clears progress indicators and shows msg in a snackbar; on a later page it also removes the
     * footer loader and leaves rows already loaded in place.
     */
    public void showError(int errorCode, String msg) {

        hideLoadingState();
        // The failed page is asked for again on the next scroll.
        loading = false;

        showSnackbar(mAVideoListRlMainView,msg);
        if (page > 0)
            adapter.hideLoader();
    }

    /**
     * keepSwipe false shows the full-screen loader. Without a network nothing is sent and the
     * no-internet view replaces the list.
     */
    public void fetchVideos(VideoQuery request, final boolean keepSwipe) {

        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (!keepSwipe)
                showLoader(R.string.please_wait);
            apiService.getVideoList(request).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // An answer to a request that a newer one replaced is dropped.
                    if (request != VideoListActivity.this.request) return;
                    // A missing body and an unsuccessful body both go to showError, the latter
                    // with the server's message.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showVideos(response.body());
                        } else {
                            showError(102, response.body().getMessage());
                        }
                    } else {
                        showError(102, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    if (request != VideoListActivity.this.request) return;
                    showError(102, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }
    }

    /**
     * On page 0 the list is cleared before the new rows are added; on later pages the footer
     * loader is removed and rows are appended. page advances only when rows arrive, so an empty
     * answer keeps the next request at the same page and shows the no-video view with a retry
     * button.
     */
    public void showVideos(VideoListResponse response) {
        hideLoadingState();
        loading = false;
        totalCount = response.getCount();
        if (page > 0)
            adapter.hideLoader();
        else
            videos.clear();

        if (response.getVideos() != null && response.getVideos().size() != 0) {
            adapter.addVideos(response.getVideos());
            page++;
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryButtonVisible(true);
        }

    }

    /**
     * Opens the details screen for the row at pos with request code 501; the position goes along
     * so the result can name the row to update in onActivityResult.
     */
    public void openVideoDetails(int pos) {
        Intent intent = new Intent(this, VideoDetailsActivity.class);
        intent.putExtra("pass_video_data", videos.get(pos));
        intent.putExtra("VIDEO_POSITION", pos);
        startActivityForResult(intent, 501);
    }


    /**
     * Shows the full-screen loader and stops the swipe spinner so only one progress sign is
     * visible.
     */
    public void showLoader(int msgResId) {
        if (mLoader != null)
            mLoader.setVisibility(View.VISIBLE);

        if (mAVideoListSrlVideoView != null)
            mAVideoListSrlVideoView.setRefreshing(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 501 && data != null && adapter != null) {
            // Refresh the item whose data was changed on the details screen
            for (int i = 0; i < videos.size(); i++) {
                if (data.getIntExtra("POS", -1) == i) {
                    videos.get(i).setView(data.getStringExtra("VIDEOPOS"));
                    adapter.notifyItemChanged(data.getIntExtra("POS", -1));
                    break;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Handing the menu item to the search view lets tapping it open the search bar.
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem item = menu.findItem(R.id.search);
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar and only leaves the screen when none is open.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    public void scrollToTop() {
        if (mAVideoListRvVideoList != null)
            mAVideoListRvVideoList.smoothScrollToPosition(0);
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutSortByNewAndOld:
                // A tap flips only its own pair: with new-to-old active a tap sets 2; tapping
                // download then gives 3 but leaves the stored 2, so returning to this button flips
                // from 2 to 1.
                sortNewAndOldToggle = sortNewAndOldToggle == SORT_NEW_TO_OLD ? SORT_OLD_TO_NEW : SORT_NEW_TO_OLD;
                sortMode = sortNewAndOldToggle;
                updateSortViews();
                break;
            case R.id.layoutSortByDownload:
                sortDownloadToggle = sortDownloadToggle == SORT_MOST_POPULAR ? SORT_LEAST_POPULAR : SORT_MOST_POPULAR;
                sortMode = sortDownloadToggle;
                updateSortViews();
                break;
            case R.id.aVideoList_fabHideShow:
                scrollToTop();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the full-screen loader, the error view and the swipe spinner; the null checks let it
     * run when views are not bound.
     */
    public void hideLoadingState() {

        if (mLoader != null)
            mLoader.setVisibility(View.GONE);

        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);

        if (mAVideoListSrlVideoView != null)
            mAVideoListSrlVideoView.setRefreshing(false);

    }

    /**
     * Resets paging to page 0 and empties the list, then shows the no-internet image, texts and
     * retry button; retry then reloads the first page.
     */
    public void showNoInternet() {
        hideLoadingState();
        loading = false;
        page = 0;
        videos.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.setRetryButtonVisible(true);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
