/*
 * Shows a vertically scrolling list of popular videos fetched page by page from the video API,
 * with swipe-to-refresh, an error screen with retry, and a button that scrolls back to the top.
 * onCreateView sets up the list, adapter and listeners and starts the first load. Both refresh and
 * loadNextPage go through loadPage to showVideos(PageRequest, boolean), whose callback passes the
 * body to showVideos(VideoListResponse) or to showError. The fields currentPage, totalCount and
 * loading are shared by these paths and by the endless-scroll listener, which reads them to decide
 * when to ask for more. Bound view fields are set to null again in onDestroyView, so later
 * callbacks check them first.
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
import com.welnevel.avitemplates.PageRequest;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.api.ApiFactory;
import com.welnevel.avitemplates.api.VideoApi;
import com.welnevel.avitemplates.category.adapter.VideoAdapter;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.utils.EndlessRecyclerOnScrollListener;
import com.welnevel.avitemplates.utils.LinearLayoutManagerWrapper;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;
import com.welnevel.avitemplates.widget.DividerItemDecoration;
import com.welnevel.avitemplates.widget.ErrorView;

import java.util.ArrayList;

public class PopularFragment extends Fragment {

    /**
     * Bound fields are package-private because the binder assigns them directly, and they are null
     * again after unbinding.
     */
    @BindView(R.id.fPopular_rvPopularList)
     RecyclerView mFPopularRvPopularList;

    private Unbinder unbinder;

    @BindView(R.id.fPopular_srlPopularView)
     SwipeRefreshLayout mFPopularSrlPopularView;

     @BindView(R.id.error_view)
     ErrorView mErrorView;

    @BindView(R.id.loader)
    Loader mLoader;

     @BindView(R.id.fPopular_rlMainView)
     RelativeLayout mFPopularRlMainView;
     @BindView(R.id.fPopular_fabHideShow)
     FloatingActionButton mAPopularFabHideShow;

     /**
      * Handed to the adapter when it is created; this fragment clears it on refresh and reads
      * items from it by position.
      */
     ArrayList<VideoListResponse.Video> videoList;

    VideoAdapter adapter;

    /**
     * The next page to request. A value above zero also means the list already holds a page. It
     * grows only after a page with videos arrives.
     */
    private int currentPage;
    /**
     * Item count from the last successful response; loadNextPage stops once the list size equals
     * it.
     */
    private int totalCount;
    /**
     * True while a request is in flight, so the scroll listener does not start another. The
     * success, error and no-internet paths each set it back to false.
     */
    private boolean loading = false;
    private VideoApi api;
    /**
     * The most recent call; both callbacks compare against it to ignore answers from calls started
     * earlier.
     */
    private Call<VideoListResponse> pendingCall;
    private boolean endReached = false;



    /**
     * When isSwipe is true, the full-screen loader is not shown, because the swipe spinner or the
     * list footer already shows the wait.
     */
    private void loadPage(int page, boolean isSwipe) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(page);
        showVideos(pageRequest, isSwipe);
    }

    /**
     * The list is not cleared here. showVideos clears it when a page-0 response arrives, so the
     * old items stay on screen until then.
     */
    private void refresh(boolean isSwipe) {
        loading = true;
        currentPage = 0;
        loadPage(currentPage, isSwipe);
    }

    /**
     * Called for next page of video list.
     * It hides the existing loader, if any and then show the next page.
     */
    private void loadNextPage() {
        // The footer loader is hidden first, so a stale one does not remain if the method returns
        // early.
        adapter.hideLoader();

        // Example: with 40 items shown and totalCount 40, nothing is requested. Before the first
        // response totalCount is 0, so an empty list also stops here.
        if (videoList == null || videoList.size() == totalCount) {
            return;
        }

        loading = true;

        // Posted rather than called directly, because this runs from a scroll callback, where
        // RecyclerView does not allow adapter updates.
        mFPopularRvPopularList.post(new Runnable() {
            @Override
            public void run() {
                adapter.showLoader();
            }
        });

        // currentPage already points past the last loaded page, because showVideos increments it.
        loadPage(currentPage, true);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_popular, container, false);
        unbinder = ButterKnife.bind(this, root);

        api = ApiFactory.create();
        videoList = new ArrayList<>();
        // The cast assumes the host activity is a BaseActivity; its analytics object records this
        // screen under the popular title.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(),getActivity().getResources().getString(R.string.popular),null);
        adapter = new VideoAdapter(getActivity(), videoList, null, PopularFragment.this);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity(), RecyclerView.VERTICAL, false);
        mFPopularRvPopularList.setLayoutManager(linearLayoutManagerWrapper);
        mFPopularRvPopularList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.line_divider));
        mFPopularRvPopularList.setNestedScrollingEnabled(true);

        ((SimpleItemAnimator) mFPopularRvPopularList.getItemAnimator()).setSupportsChangeAnimations(false);

        mFPopularRvPopularList.setAdapter(adapter);

        // These overrides expose this fragment's paging state to the listener and route its
        // load-more request to loadNextPage.
        mFPopularRvPopularList.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManagerWrapper) {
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
                // The null check covers scroll events that arrive after the views were unbound.
                if (mAPopularFabHideShow!=null)
                    mAPopularFabHideShow.show();
            }

            @Override
            public void onScrolledBeforeThreshold() {
                if (mAPopularFabHideShow!=null)
                    mAPopularFabHideShow.hide();
            }
        });

        mFPopularSrlPopularView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mFPopularSrlPopularView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cached row views are discarded so that rows are rebuilt. The page counter and
                // the list are then reset, and page 0 is fetched with the swipe spinner as the
                // only progress sign.
                if (mFPopularRvPopularList!=null && adapter!=null) {
                    mFPopularRvPopularList.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    currentPage = 0;
                    videoList.clear();
                    refresh(true);
                }
            }
        });

        // Retry comes from the error view, so the full-screen loader is used instead of the swipe
        // spinner.
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                mFPopularSrlPopularView.setRefreshing(false);
                refresh(false);
            }
        });
        refresh(false);
        return root;
    }



    /**
     * Clears the full-screen loader, the error view and the swipe spinner together; each is
     * checked because this can run after onDestroyView.
     */
    public void hideProgress() {
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);

        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
        if (mFPopularSrlPopularView != null)
            mFPopularSrlPopularView.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Updates the item that was changed on the details screen
        if (requestCode == 501 && data != null)
            if (adapter != null) {
                // Request code 501 matches openVideoDetails. The loop only updates when POS is a
                // valid index. With 10 items and POS 3, item 3 takes the VIDEOPOS string as its
                // view value and is redrawn. The default -1, or a POS of 10, matches no index and
                // nothing changes.
                for (int i = 0; i < videoList.size(); i++) {
                    if (data.getIntExtra("POS", -1) == i) {
                        videoList.get(i).setView(data.getStringExtra("VIDEOPOS"));
                        adapter.notifyItemChanged(data.getIntExtra("POS", -1));
                        break;
                    }
                }

            }
    }

    /**
     * Stops all progress signs, releases the loading flag and shows msg through the host
     * BaseActivity; currentPage is not advanced.
     */
    public void showError(int code, String msg) {

        hideProgress();
        // The failed page is asked for again on the next scroll.
        loading = false;
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showMessage(msg);

        // Only later pages show the footer loader, so it is removed only when currentPage is above
        // zero.
        if (currentPage > 0) {
            adapter.hideLoader();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu for this fragment
        setHasOptionsMenu(true);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // findItem returns null if the menu has no main_search item, so this expects the host's
        // menu to define it.
        menu.findItem(R.id.main_search).setVisible(true);
    }

    /**
     * When there is no connection, the no-internet screen is shown and no call is made. Each
     * enqueued call replaces pendingCall, so only the latest one can update the list.
     */
    public void showVideos(PageRequest pageRequest, boolean isSwipeRefresh) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (!isSwipeRefresh)
                showLoader(R.string.please_wait);
            (pendingCall = api.getPopularVideos(pageRequest)).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // An answer to a request that a newer one replaced is dropped.
                    if (call != pendingCall) return;
                    // A missing body and a body flagged unsuccessful both end in showError; only
                    // the second passes on the server's message.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showVideos(response.body());
                        } else {
                            showError(104, response.body().getMessage());
                        }
                    } else {
                        showError(104, TheVideoStatusApp.getInstance().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    if (call != pendingCall) return;
                    // Transport failures get a generic network-client message.
                    showError(104, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }
    }

    /**
     * For page 0 the list is emptied before the new videos are added. For later pages, the footer
     * loader is removed and the videos are appended.
     */
    public void showVideos(VideoListResponse response) {
        hideProgress();

        loading = false;
        // totalCount is taken from every response, so loadNextPage's stop condition follows the
        // latest count.
        totalCount = response.getCount();

        if (currentPage > 0) {
            adapter.hideLoader();
        } else {
            videoList.clear();
        }

        // An empty or missing video list shows the empty state with a retry button, and
        // currentPage is not advanced.
        if (response.getVideos() == null || response.getVideos().size() == 0) {
            // The views are unbound once the fragment's view is destroyed.
            if (mErrorView == null) return;
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_popular_video_found));
            mErrorView.setSubtitle("");
            mErrorView.setRetryButtonVisible(true);
            return;
        }
        adapter.addVideos(response.getVideos());
        // Example: after page 0 arrives, currentPage becomes 1, so the next scroll requests page
        // 1.
        currentPage++;
    }

    /**
     * Resets paging to page 0, empties the list and turns the error view into a no-internet screen
     * whose retry button calls refresh again. mErrorView is used directly, so the views must still
     * be bound.
     */
    public void showNoInternet() {
        loading = false;
        currentPage = 0;
        hideProgress();
        videoList.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.setRetryButtonVisible(true);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Passes the item and its position to the details screen; its result comes back to
     * onActivityResult under request code 501.
     */
    public void openVideoDetails(int position) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        intent.putExtra("pass_video_data", videoList.get(position));
        intent.putExtra("VIDEO_POSITION", position);
        startActivityForResult(intent, 501);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows the full-screen loader and stops the swipe spinner, so the two progress signs are not
     * visible together.
     */
    public void showLoader(int title) {
        if (mLoader != null)
            mLoader.setVisibility(View.VISIBLE);

        if (mFPopularSrlPopularView != null)
            mFPopularSrlPopularView.setRefreshing(false);
    }


    public void scrollToTop() {
        if (mFPopularRvPopularList != null)
            mFPopularRvPopularList.smoothScrollToPosition(0);

    }

    /**
     * Unbinding sets every bound view field to null, which is why the callbacks above check views
     * before using them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.fPopular_fabHideShow})
    public void onViewClicked() {
        scrollToTop();
    }


}
