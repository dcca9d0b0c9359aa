/*
 * Runs a video search that opens on the search item passed under "search_data", with that item's
 * title as the keyword. On every resume it first fetches the list of search suggestions; when they
 * arrive it starts a video search for the current title, so the two requests always follow that
 * order. Two RecyclerViews take turns on screen: the suggestion list, filtered as the user types,
 * and the video results. Tapping a suggestion opens a new instance of this screen for it, and
 * tapping a video opens its details. searchData is the state these paths share, since its title is
 * the keyword for each later search.
 */
package com.welnevel.avitemplates.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.welnevel.avitemplates.search.model.KeywordRequest;
import com.welnevel.avitemplates.search.model.SearchResponse;
import com.welnevel.avitemplates.search.adapter.SearchVideoAdapter;
import com.welnevel.avitemplates.search.adapter.VideoSearchAdapter;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.utils.RecyclerItemClickListener;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;
import com.welnevel.avitemplates.widget.CustomEditText;
import com.welnevel.avitemplates.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Locale;

public class SearchVideoActivity extends BaseActivity {

  private Unbinder unbinder;
  /**
   * Read from the intent in onCreate and used there at once, so the screen needs a non-null
   * "search_data" extra. Its title is replaced when the user searches from the keyboard.
   */
  SearchResponse.SearchItem searchData;
  @BindView(R.id.aSearch_ivBack) ImageView mASearchIvBack;
  @BindView(R.id.aSearch_edtSearchKeyword) CustomEditText mASearchEdtSearchKeyword;
  @BindView(R.id.aSearch_rvSearchList) RecyclerView mASearchRvSearchList;
  @BindView(R.id.aSearch_rvVideoList) RecyclerView mASearchRvVideoList;
  @BindView(R.id.aSearch_llSearchView) RelativeLayout mASearchLlSearchView;
  @BindView(R.id.loader) Loader mLoader;

  /**
   * Both lists are created once and changed in place; each response gives them to a new adapter.
   */
  ArrayList<VideoListResponse.Video> videoList;
  ArrayList<SearchResponse.SearchItem> searchResults;

  SearchVideoAdapter videoAdapter;
  /**
   * Stays null until the first suggestion response arrives, which is why the text and focus
   * listeners check it first.
   */
  VideoSearchAdapter searchAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_videosearch);
    unbinder = ButterKnife.bind(this);
    // getSerializableExtra returns null if the extra is missing, and the next line would then
    // throw.
    searchData =
        (SearchResponse.SearchItem) getIntent().getSerializableExtra("search_data");

    mASearchEdtSearchKeyword.setText(searchData.getTitle());

    videoList = new ArrayList<>();
    searchResults = new ArrayList<>();
    firebaseAnalytics.setCurrentScreen(SearchVideoActivity.this,
        getResources().getString(R.string.search_video), null);

    LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getApplicationContext());
    mASearchRvSearchList.setLayoutManager(searchLayoutManager);
    // A tapped suggestion starts another SearchVideoActivity with that item, and the no-animation
    // flag swaps the screen without a transition. The position indexes searchResults directly.
    mASearchRvSearchList.addOnItemTouchListener(
        new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
          @Override public void onItemClick(View view, int position) {

            if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
              Intent intent = new Intent(SearchVideoActivity.this, SearchVideoActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
              intent.putExtra("search_data", searchResults.get(position));
              startActivity(intent);
            } else {
              showMessage(getString(R.string.error_network_no_internet));
            }
          }
        }));

    LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getApplicationContext());
    mASearchRvVideoList.setLayoutManager(videoLayoutManager);
    // The position indexes videoList directly, and the video goes to details under the same key
    // the history list uses.
    mASearchRvVideoList.addOnItemTouchListener(
        new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
          @Override public void onItemClick(View view, int position) {

            if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {

              Intent intent = new Intent(SearchVideoActivity.this, VideoDetailsActivity.class);
              intent.putExtra("pass_video_data", videoList.get(position));
              startActivity(intent);
            } else {
              showMessage(getString(R.string.error_network_no_internet));
            }
          }
        }));

    mASearchEdtSearchKeyword.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (searchAdapter != null) {
          // Each keystroke filters the suggestions on the lowercased text, using the default
          // locale.
          searchAdapter.filter(s.toString().toLowerCase(Locale.getDefault()));
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    mASearchEdtSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          final KeywordRequest keywordRequest = new KeywordRequest();

          // Blank or whitespace-only input starts no search, but the action is still consumed
          // below.
          if (!BaseActivity.isEmpty(mASearchEdtSearchKeyword.getText().toString().trim())) {
            keywordRequest.setKeyword(mASearchEdtSearchKeyword.getText().toString().trim());
            // A resume searches again for this keyword rather than the one the screen opened with.
            searchData.setTitle(mASearchEdtSearchKeyword.getText().toString().trim());
            performSearch(keywordRequest);
            hideKeyboard(mASearchEdtSearchKeyword);
          }
          // Returning true tells the editor the search action was handled; other actions return
          // false and get default handling.
          return true;
        }
        return false;
      }
    });

    mASearchEdtSearchKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // Keeps the soft keyboard open while the field has focus, and re-filters by the last
          // searched title, not the text now in the field.
          getWindow().setSoftInputMode(
              WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
          if (searchAdapter != null) {
            searchAdapter.filter(
                searchData.getTitle().toLowerCase(Locale.getDefault()));
          }
        } else {
          // Losing focus hides the suggestions and brings back the video results.
          mASearchRvSearchList.setVisibility(View.GONE);
          mASearchRvVideoList.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override protected void onResume() {
    // Runs on every resume, including the first one after onCreate and the return from details, so
    // both lists are fetched again each time.
    refreshSearch();
    super.onResume();
  }

  private void refreshSearch() {
    loadSearchResults();
    hideKeyboard(mASearchEdtSearchKeyword);
  }

  /**
   * Fetches the suggestion list. Code 105 marks errors from this call, and success moves on to
   * showSearchResults.
   */
  public void loadSearchResults() {

    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {

      showLoader(R.string.please_wait);
      apiService.getSearchList().enqueue(new Callback<SearchResponse>() {
        @Override
        public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
          if (response.body() != null) {
            if (response.body().isSuccess()) {
              showSearchResults(response.body());
            } else {
              showError(105, response.body().getMessage());
            }
          } else {
            showError(105, getString(R.string.something_went_wrong));
          }
        }

        @Override public void onFailure(Call<SearchResponse> call, Throwable t) {
          showError(105,
              TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
        }
      });
    } else {
      // Offline, neither request is made; showNetworkError empties the video results instead.
      showNetworkError();
    }
  }

  public void showSearchResults(SearchResponse searchResponse) {

    hideLoader();

    // The video search starts here, after the suggestions arrive, using the current title. The
    // loader shown by performSearch stays up until that response is handled.
    final KeywordRequest keywordRequest = new KeywordRequest();
    keywordRequest.setKeyword(searchData.getTitle());
    hideKeyboard(mASearchEdtSearchKeyword);
    performSearch(keywordRequest);

    // Cleared before refilling, so a null or empty response leaves no stale suggestions.
    searchResults.clear();
    if (searchResponse != null && searchResponse.getItems() != null) {
      if (searchResponse.getItems().size() != 0) {
        searchResults.addAll(searchResponse.getItems());
      }
    }
    searchAdapter = new VideoSearchAdapter(this, searchResults);
    mASearchRvSearchList.setAdapter(searchAdapter);

    // Each resume comes back here, and the list keeps the divider it already has.
    if (mASearchRvSearchList.getItemDecorationCount() == 0)
      mASearchRvSearchList.addItemDecoration(
          new DividerItemDecoration(this, R.drawable.line_divider));

    searchAdapter.notifyDataSetChanged();
  }

  /**
   * Fetches videos for the keyword. Code 106 marks errors from this call, and success goes to
   * showVideoList.
   */
  public void performSearch(KeywordRequest keywordRequest) {
    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {

      showLoader(R.string.please_wait);
      apiService.searchVideos(keywordRequest).enqueue(new Callback<VideoListResponse>() {
        @Override
        public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
          if (response.body() != null) {
            if (response.body().isSuccess()) {
              showVideoList(response.body());
            } else {
              showError(106, response.body().getMessage());
            }
          } else {
            showError(106, getString(R.string.something_went_wrong));
          }
        }

        @Override public void onFailure(Call<VideoListResponse> call, Throwable t) {
          showError(106,
              TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
        }
      });
    } else {
      showNetworkError();
    }
  }

  public void showVideoList(VideoListResponse videoListResponse) {

    hideLoader();

    // Cleared before the checks, so a null or empty response still gets a new adapter over an
    // empty list, and earlier results disappear.
    videoList.clear();
    if (videoListResponse != null
        && videoListResponse.getVideos() != null) {

      // With no videos, only a message is shown and the visibility of the two lists is not
      // changed.
      if (videoListResponse.getVideos().size() == 0) {
        showMessage("No data found");
      } else {
        mASearchRvSearchList.setVisibility(View.GONE);
        mASearchRvVideoList.setVisibility(View.VISIBLE);
        videoList.addAll(videoListResponse.getVideos());
      }
    } else {
      showMessage("No data found");
    }
    videoAdapter = new SearchVideoAdapter(this, videoList);
    ((SimpleItemAnimator) mASearchRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
    mASearchRvVideoList.setAdapter(videoAdapter);

    // Only the first response adds a divider; later ones reuse it.
    if (mASearchRvVideoList.getItemDecorationCount() == 0)
      mASearchRvVideoList.addItemDecoration(
          new DividerItemDecoration(this, R.drawable.line_divider));

    runLayoutAnimation(mASearchRvVideoList);
  }

  public void hideLoader() {
    // Checks for null, unlike showLoader, so a call when no loader is bound does nothing.
    if (mLoader != null) {
      mLoader.setVisibility(View.GONE);
    }
  }

  public void showLoader(int msgId) {
    mLoader.setVisibility(View.VISIBLE);
  }

  /**
   * Empties the video results and refreshes any adapter already attached, so old videos are not
   * left showing.
   */
  public void showNetworkError() {
    hideLoader();
    videoList.clear();
    showErrorMessage(R.string.error_network_no_internet);
    if (videoAdapter != null) {
      videoAdapter.notifyDataSetChanged();
    }
  }

  public void showError(int errCode, String errMsg) {
    hideLoader();
    // Only the message is shown, on the search layout; the code is not displayed.
    showMessageOnView(mASearchLlSearchView, errMsg);
  }

  @OnClick(R.id.aSearch_ivBack) public void backClick(View view) {
    onBackPressed();
  }

  /**
   * The argument says what the suggestion list is now. For example, View.VISIBLE shows the video
   * list, and View.GONE or any other value shows the suggestions.
   */
  public void toggleSearchList(int visibility) {
    if (visibility != View.VISIBLE) {
      mASearchRvSearchList.setVisibility(View.VISIBLE);
      mASearchRvVideoList.setVisibility(View.GONE);
    } else {
      mASearchRvSearchList.setVisibility(View.GONE);
      mASearchRvVideoList.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onBackPressed() {
    // Reached both from the system back key and from the back icon through backClick.
    super.onBackPressed();
  }
}
