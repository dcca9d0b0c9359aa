/*
 * Shows a trending-video list and, once that loads, a server-fetched list of search suggestions
 * that the keyword field filters as the user types. onCreate binds the views, calls loadTrendList,
 * and sets up both RecyclerViews, their item taps and the keyword listeners. A successful trend
 * response reaches onTrendLoaded, which fills trendItems and then calls loadSearchList, so
 * suggestions are requested only after trends succeed. Tapping a trend opens VideoDetailsActivity,
 * while tapping a suggestion or pressing the keyboard's search key opens SearchVideoActivity with
 * a SearchItem extra. Every network path ends in hideLoader, either directly or through showError
 * or showNoInternet.
 */
package com.welnevel.avitemplates.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.search.adapter.SearchAdapter;
import com.welnevel.avitemplates.search.adapter.TrendAdapter;
import com.welnevel.avitemplates.search.model.SearchResponse;
import com.welnevel.avitemplates.search.model.SearchResponse.SearchItem;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.utils.RecyclerItemClickListener;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;
import com.welnevel.avitemplates.widget.DividerItemDecoration;
import com.welnevel.avitemplates.widget.ErrorView;

import java.util.ArrayList;
import java.util.Locale;

public class TrendSearchActivity extends BaseActivity {
    @BindView(R.id.aSearch_edtSearchKeyword)
    EditText mASearchEdtSearchKeyword;
    @BindView(R.id.aSearch_ivBack)
    ImageView mASearchIvBack;
    @BindView(R.id.aSearch_lblTrending)
    TextView mASearchLblTrending;
    @BindView(R.id.aSearch_rvSearchList)
    RecyclerView mASearchRvSearchList;
    @BindView(R.id.aSearch_rvTrendList)
    RecyclerView mASearchRvTrendList;
    @BindView(R.id.aSearch_llSearchView)
    RelativeLayout mASearchLlSearchView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    /**
     * trendItems is the list trendAdapter was built over, so onTrendLoaded refills it in place
     * rather than replacing it; the trend tap handler reads rows from it by position.
     */
    ArrayList<VideoListResponse.Video> trendItems;
    /**
     * The search-list tap handler reads the tapped suggestion from this list by position.
     */
    ArrayList<SearchItem> searchItems;

    private Unbinder unbinder;
    /**
     * searchAdapter stays null until the first successful search response, and the text watcher
     * skips filtering until then.
     */
    TrendAdapter trendAdapter;
    SearchAdapter searchAdapter;

    /**
     * show error on video list loading
     */
    public void showError(int resCode, String errorMessage) {
        hideLoader();
        showMessage(errorMessage);
    }

    /**
     * set data to the trend list & load the search list
     */
    public void onTrendLoaded(VideoListResponse videoListResponse) {
        hideLoader();
        trendItems.clear();
        // A null response, a null list or an empty list all leave trendItems empty, and the
        // adapter is still notified so earlier rows disappear.
        if (videoListResponse != null && videoListResponse.getVideos() != null && videoListResponse.getVideos().size() != 0) {
            trendItems.addAll(videoListResponse.getVideos());
        }
        trendAdapter.notifyDataSetChanged();
        // Chained here, so suggestions are fetched only after a successful trend response; a trend
        // error or missing network means no search list is loaded.
        loadSearchList();
    }

    public void onSearchLoaded(SearchResponse searchResponse) {
        hideLoader();
        searchItems.clear();
        if (searchResponse != null && searchResponse.getItems() != null && searchResponse.getItems().size() != 0) {
            searchItems.addAll(searchResponse.getItems());
        }
        // A new adapter is built over searchItems on each load and attached to the list, which
        // also lets the text watcher start filtering.
        searchAdapter = new SearchAdapter(this, searchItems);
        mASearchRvSearchList.setAdapter(searchAdapter);
        mASearchRvSearchList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        searchAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.aSearch_ivBack)
    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Set mode - 0 for trend list, anything else for search list
     */
    public void setSearchMode(int flag) {
        // Only flag 0 selects trend mode; for example, 1 and -1 both show the search list and hide
        // the trend label and list.
        if (flag != 0) {
            mASearchLblTrending.setVisibility(View.GONE);
            mASearchRvSearchList.setVisibility(View.VISIBLE);
            mASearchRvTrendList.setVisibility(View.GONE);
        } else {
            mASearchLblTrending.setVisibility(View.VISIBLE);
            mASearchRvSearchList.setVisibility(View.GONE);
            mASearchRvTrendList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show loader for video list
     */
    public void showLoader(int messageId) {
        // messageId is not used; only the loader's visibility changes.
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        unbinder = ButterKnife.bind(this);
        //Create Trending Items Data
        trendItems = new ArrayList<>();

        // Create Search List Data
        searchItems = new ArrayList<>();
        // Started before trendAdapter is created below; onTrendLoaded uses that adapter, so the
        // response must arrive after onCreate has returned.
        loadTrendList();

        // Search List
        mASearchLblTrending.setVisibility(View.GONE);
        // The trending label is hidden above and made visible again before the trend setup, so it
        // ends up visible once onCreate finishes.
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvSearchList.setLayoutManager(searchLayoutManager);
        mASearchRvSearchList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TrendSearchActivity.this, SearchVideoActivity.class);
                // The tapped SearchItem travels as a Serializable extra under "search_data", the
                // same key the keyboard search path uses.
                intent.putExtra("search_data", searchItems.get(position));
                startActivity(intent);
            }
        }));

        // Trend List
        mASearchLblTrending.setVisibility(View.VISIBLE);
        LinearLayoutManager trendLayoutManager = new LinearLayoutManager(getApplicationContext());
        mASearchRvTrendList.setLayoutManager(trendLayoutManager);
        trendAdapter = new TrendAdapter(this, trendItems);
        mASearchRvTrendList.setAdapter(trendAdapter);
        mASearchRvTrendList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        trendAdapter.notifyDataSetChanged();
        mASearchRvTrendList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Network is checked at tap time; an offline tap shows a message instead of
                // opening the details screen.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intent = new Intent(TrendSearchActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("pass_video_data", trendItems.get(position));
                    startActivity(intent);
                } else {
                    showMessage(getString(R.string.error_network_no_internet));
                }
            }
        }));

        mASearchEdtSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchAdapter != null) {
                    // The typed text is lowercased with the default locale before filtering, so
                    // "Love" is passed as "love".
                    searchAdapter.filter(s.toString().toLowerCase(Locale.getDefault()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mASearchEdtSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; it opens the search results
                // for the typed keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(TrendSearchActivity.this, SearchVideoActivity.class);
                    SearchItem searchItem = new SearchItem();
                    // The text is trimmed, so "  love " is sent as "love", and a blank field opens
                    // nothing, though the action is still consumed by returning true.
                    if (!BaseActivity.isEmpty(mASearchEdtSearchKeyword.getText().toString().trim())) {
                        searchItem.setTitle(mASearchEdtSearchKeyword.getText().toString().trim());
                        intent.putExtra("search_data", searchItem);
                        startActivity(intent);
                    }
                    return true;
                }
                // Returning false for other editor actions leaves them to the default handling.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * get trending videos from server
     */
    public void loadTrendList() {
        // Without network no request is made and showNoInternet reports it, which also means the
        // chained search list is never requested.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.getTrendingVideos().enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    // A missing body gives a generic message, a body whose isSuccess is false
                    // shows its own message, and only a successful body reaches onTrendLoaded.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onTrendLoaded(response.body());
                        } else {
                            showError(107, response.body().getMessage());
                        }
                    } else {
                        showError(107, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    // Transport failures show a client-error string taken from the application
                    // instance.
                    showError(107, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }
    }


    /**
     * get search list data from server
     */
    public void loadSearchList() {
        // Same structure as loadTrendList, but a success goes to onSearchLoaded and the code
        // passed to showError is 105.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.getSearchList().enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onSearchLoaded(response.body());
                        } else {
                            showError(105, response.body().getMessage());
                        }
                    } else {
                        showError(105, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    showError(105, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }
    }

    /**
     * hide video list loader
     */
    public void hideLoader() {
        // Guarded so it does nothing when the loader field is null, as it is after the bindings
        // are cleared.
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);
    }

    /**
     * hide loader and show no internet error
     */
    public void showNoInternet() {
        hideLoader();
        showMessage(getString(R.string.error_network_no_internet));
    }
}
