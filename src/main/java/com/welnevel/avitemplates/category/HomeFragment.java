/*
 * Shows a paged, pull-to-refresh list of videos from the video API, with a full-screen loader and
 * an error view for empty, failed and offline states. loadFirstPage and loadMore fill one shared
 * VideoQuery through requestPage and hand it to fetchVideos. Its callback ends in onVideosLoaded
 * or showError, which update page, totalItems and loading. The endless-scroll listener reads those
 * fields to decide when to call loadMore. openVideoDetails starts the details screen with request
 * code 501, and onActivityResult writes the returned view value back into that row.
 */
package com.welnevel.avitemplates.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.api.ApiFactory;
import com.welnevel.avitemplates.api.VideoApi;
import com.welnevel.avitemplates.category.adapter.VideoAdapter;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.category.model.VideoQuery;
import com.welnevel.avitemplates.utils.EndlessRecyclerOnScrollListener;
import com.welnevel.avitemplates.utils.LinearLayoutManagerWrapper;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.utils.PreferenceUtils;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;
import com.welnevel.avitemplates.widget.DividerItemDecoration;
import com.welnevel.avitemplates.widget.ErrorView;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mFHomeRvHomeList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mFHomeSrlHomeView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.fHome_rlMainView)
    RelativeLayout mFHomeRlMainView;
    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;
    VideoAdapter adapter;
    public VideoApi apiService;
    /**
     * The list handed to the adapter at creation; openVideoDetails and onActivityResult index into
     * it by row position.
     */
    ArrayList<VideoListResponse.Video> videos;
    /**
     * One query object reused by every requestPage call, so each call overwrites the fields of the
     * previous one.
     */
    VideoQuery request = new VideoQuery();
    /**
     * page is the index of the next page to request: it resets to 0 and grows only after a
     * non-empty page loads. totalItems is the count from the last successful response.
     */
    private int page, totalItems;
    /**
     * Set when a request starts and cleared by onVideosLoaded, showError or showNoInternet; the
     * scroll listener reads it through isLoading.
     */
    private boolean loading = false;
    private boolean reachedEnd = false;
    private Unbinder unbinder;
    /**
     * The most recently enqueued request; callbacks from any other call are ignored.
     */
    private Call<VideoListResponse> pendingCall;

    /**
     * Only the order and the page vary per call. Language, category and sort are always sent as -1
     * from here. skipLoader passes through to fetchVideos, where true skips the full-screen loader.
     */
    private void requestPage(int orderBy, int page, boolean skipLoader) {
        this.request.setLanguageId(-1);
        this.request.setCategoryId(-1);
        this.request.setOrderBy(orderBy);
        this.request.setSort(-1);
        this.request.setPage(page);
        fetchVideos(this.request, skipLoader);
    }

    /**
     * The order comes from the "select_sort" preference, defaulting to 1 when unset, and the
     * request always starts at page 0.
     */
    private void loadFirstPage(boolean skipLoader) {
        this.loading = true;
        this.page = 0;
        requestPage(PreferenceUtils.getInt(getActivity(), "video_details", "select_sort", 1), this.page, skipLoader);
    }

    /**
     * The footer loader is hidden first. The method then stops when everything reported has
     * arrived, for example when totalItems is 45 and videos already holds 45 entries.
     */
    private void loadMore() {
        this.adapter.hideLoader();
        if (this.videos == null || this.videos.size() == this.totalItems) {
            return;
        }
        this.loading = true;
        // Posting delays the adapter change until after the current scroll callback, because
        // RecyclerView rejects adapter updates made while it is scrolling or laying out.
        this.mFHomeRvHomeList.post(new Runnable() {
            @Override
            public void run() {
                HomeFragment.this.adapter.showLoader();
            }
        });
        // this.page already points past the last loaded page, because onVideosLoaded advanced it.
        // Passing true keeps the full-screen loader hidden, so only the footer loader shows.
        requestPage(PreferenceUtils.getInt(getActivity(), "video_details", "select_sort", 1), this.page, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Binds the views, creates the API client and adapter, and wires the scroll, refresh and retry
     * listeners. It then starts the first load with the full-screen loader.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        this.unbinder = ButterKnife.bind(this, root);
        this.apiService = ApiFactory.create();
        this.videos = new ArrayList<>();
        this.adapter = new VideoAdapter(getActivity(), this.videos, this, null);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper =
                new LinearLayoutManagerWrapper(getActivity(), RecyclerView.VERTICAL, false);
        this.mFHomeRvHomeList.setLayoutManager(linearLayoutManagerWrapper);
        this.mFHomeRvHomeList.addItemDecoration(new DividerItemDecoration(getActivity(),
                R.drawable.line_divider));
        this.mFHomeRvHomeList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) this.mFHomeRvHomeList.getItemAnimator()).setSupportsChangeAnimations(false);
        this.mFHomeRvHomeList.setAdapter(this.adapter);
        this.mFHomeRvHomeList.addOnScrollListener(new
                EndlessRecyclerOnScrollListener(linearLayoutManagerWrapper) {
                    @Override
                    protected void onLoadMore() {
                        HomeFragment.this.loadMore();
                    }

                    @Override
                    public int getTotalItemCount() {
                        return HomeFragment.this.totalItems;
                    }

                    @Override
                    public boolean isLoading() {
                        return HomeFragment.this.loading;
                    }

                    @Override
                    public boolean isLastPage() {
                        return HomeFragment.this.reachedEnd;
                    }

                    @Override
                    public void onScrolledPastThreshold() {
                        // The binding clears this field when the view is unbound, so a late scroll
                        // callback finds null instead of failing.
                        if (HomeFragment.this.mAVideoListFabHideShow != null) {
                            HomeFragment.this.mAVideoListFabHideShow.show();
                        }
                    }

                    @Override
                    public void onScrolledBeforeThreshold() {
                        if (HomeFragment.this.mAVideoListFabHideShow != null) {
                            HomeFragment.this.mAVideoListFabHideShow.hide();
                        }
                    }
                });
        this.mFHomeSrlHomeView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        this.mFHomeSrlHomeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before reloading, the refresh empties the view pool, hides the error view and
                // resets paging. Passing true leaves the swipe spinner as the only progress
                // indicator.
                if (HomeFragment.this.mFHomeRvHomeList != null && HomeFragment.this.adapter != null) {
                    HomeFragment.this.mFHomeRvHomeList.getRecycledViewPool().clear();
                    HomeFragment.this.adapter.notifyDataSetChanged();
                    HomeFragment.this.mErrorView.setVisibility(View.GONE);
                    HomeFragment.this.page = 0;
                    HomeFragment.this.videos.clear();
                    HomeFragment.this.loadFirstPage(true);
                }
            }
        });
        this.mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // The swipe spinner is stopped first because a retry uses the full-screen loader
                // instead.
                HomeFragment.this.mErrorView.setVisibility(View.GONE);
                HomeFragment.this.mFHomeSrlHomeView.setRefreshing(false);
                HomeFragment.this.loadFirstPage(false);
            }
        });
        loadFirstPage(false);
        return root;
    }

    /**
     * Each view is null-checked because network callbacks can arrive after onDestroyView has
     * unbound the views.
     */
    public void hideStates() {
        if (this.mLoader != null) {
            this.mLoader.setVisibility(View.GONE);
        }
        if (this.mErrorView != null) {
            this.mErrorView.setVisibility(View.GONE);
        }
        if (this.mFHomeSrlHomeView != null) {
            this.mFHomeSrlHomeView.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for request code 501, the code used by openVideoDetails, are handled. The
        // row whose index equals the "POS" extra gets the "VIDEOPOS" string and is redrawn. For
        // example, POS 3 with ten videos updates videos.get(3); the default -1 matches no row.
        if (requestCode == 501 && intent != null && this.adapter != null) {
            for (int position = 0; position < this.videos.size(); position++) {
                if (intent.getIntExtra("POS", -1) == position) {
                    this.videos.get(position).setView(intent.getStringExtra("VIDEOPOS"));
                    this.adapter.notifyItemChanged(intent.getIntExtra("POS", -1));
                    return;
                }
            }
        }
    }

    /**
     * The message is shown through the host activity, which must be a BaseActivity or the cast
     * throws. When page is above 0 a load-more failed, so the footer loader is removed.
     */
    public void showError(int errorCode, String message) {
        hideStates();
        this.loading = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showMessage(message);
        }
        if (this.page > 0) {
            this.adapter.hideLoader();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning this on makes the fragment receive onPrepareOptionsMenu, where the search item
        // is made visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.main_search).setVisible(true);
    }

    /**
     * Without a network connection no request is sent, and showNoInternet runs instead.
     */
    public void fetchVideos(VideoQuery videoQuery, boolean skipLoader) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            // When skipLoader is true the request runs without the full-screen loader, as for refresh and
            // load-more.
            if (!skipLoader) {
                showLoader(R.string.please_wait);
            }
            // Every response branch of the latest request ends in either onVideosLoaded or
            // showError, so the loader and spinner are always cleared.
            (this.pendingCall = this.apiService.getVideoList(videoQuery)).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // An answer to a request that a newer one replaced is dropped.
                    if (call != HomeFragment.this.pendingCall) {
                        return;
                    }
                    // Retrofit returns a null body for non-2xx responses and for bodies it cannot
                    // convert, and that case is shown as a generic error.
                    if (response.body() == null) {
                        HomeFragment.this.showError(102, TheVideoStatusApp.getInstance().getString(R.string.something_went_wrong));
                    } else if (response.body().isSuccess()) {
                        HomeFragment.this.onVideosLoaded(response.body());
                    } else {
                        HomeFragment.this.showError(102, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable throwable) {
                    if (call != HomeFragment.this.pendingCall) {
                        return;
                    }
                    HomeFragment.this.showError(102,
                            TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
            return;
        }
        showNoInternet();
    }

    /**
     * On page 0 the list is cleared, so a refresh or reset replaces the rows instead of adding to
     * them. An empty result shows the no-video state with a retry button. Otherwise the videos are
     * appended and page advances: after the first load, page is 1 and the next loadMore asks for
     * page 1.
     */
    public void onVideosLoaded(VideoListResponse videoListResponse) {
        hideStates();
        this.loading = false;
        this.totalItems = videoListResponse.getCount();
        if (this.page > 0) {
            this.adapter.hideLoader();
        } else {
            this.videos.clear();
        }
        if (this.totalItems == 0 || videoListResponse.getVideos() == null || videoListResponse.getVideos().size() == 0) {
            // The views are unbound once the fragment's view is destroyed.
            if (this.mErrorView == null) {
                return;
            }
            this.mErrorView.setVisibility(View.VISIBLE);
            this.mErrorView.setImageVisibility(View.GONE);
            this.mErrorView.setTitle(getString(R.string.no_video_found));
            this.mErrorView.setSubtitle("");
            this.mErrorView.setRetryButtonVisible(true);
            return;
        }
        this.adapter.addVideos(videoListResponse.getVideos());
        this.page++;
    }

    /**
     * Resetting page and clearing the list makes a retry start again from the first page.
     */
    public void showNoInternet() {
        this.loading = false;
        this.page = 0;
        hideStates();
        this.videos.clear();
        this.mErrorView.setVisibility(View.VISIBLE);
        this.mErrorView.setImage(R.drawable.no_internet_connection);
        this.mErrorView.setTitle(R.string.error_network_no_internet);
        this.mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        this.mErrorView.setRetryButtonText(R.string.error_view_retry);
        this.mErrorView.setRetryButtonVisible(true);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, which is why the other methods check
        // those fields before use.
        this.unbinder.unbind();
    }

    public void openVideoDetails(int position) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        intent.putExtra("pass_video_data", this.videos.get(position));
        intent.putExtra("VIDEO_POSITION", position);
        // Code 501 is the value onActivityResult filters on.
        startActivityForResult(intent, 501);
    }

    /**
     * Uses the given order instead of the stored preference and shows the full-screen loader.
     */
    public void resetAndLoad(int orderBy) {
        if (this.videos != null) {
            this.videos.clear();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            this.videos = new ArrayList<>();
        }
        this.page = 0;
        requestPage(orderBy, this.page, false);
    }

    public void scrollToTop() {
        if (this.mFHomeRvHomeList != null) {
            this.mFHomeRvHomeList.smoothScrollToPosition(0);
        }
    }

    /**
     * Stopping the swipe spinner leaves the full-screen loader as the only progress indicator.
     */
    public void showLoader(int messageId) {
        if (this.mLoader != null) {
            this.mLoader.setVisibility(View.VISIBLE);
        }
        if (this.mFHomeSrlHomeView != null) {
            this.mFHomeSrlHomeView.setRefreshing(false);
        }
    }

    @OnClick(R.id.aVideoList_fabHideShow)
    public void onViewClicked() {
        scrollToTop();
    }
}
