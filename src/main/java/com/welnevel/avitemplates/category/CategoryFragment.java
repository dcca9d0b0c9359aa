/*
 * Shows a grid of categories and a horizontal strip of languages used to pick videos.
 * loadCategories fetches both lists in one call, and onCategoriesLoaded refills the static
 * MainActivity.categories and MainActivity.languages lists and notifies both adapters. A tap on
 * either list opens VideoListActivity. The click handlers index those shared lists by adapter
 * position, so the lists must stay in the order the adapters show. Loading starts from view
 * creation (full loader), from a swipe refresh (spinner only) or from the error view's retry
 * button (full loader).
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.api.ApiFactory;
import com.welnevel.avitemplates.api.VideoApi;
import com.welnevel.avitemplates.category.adapter.CategoryAdapter;
import com.welnevel.avitemplates.category.adapter.LanguageAdapter;
import com.welnevel.avitemplates.category.model.CategoryFilters;
import com.welnevel.avitemplates.utils.GridSpacingItemDecoration;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.utils.RecyclerItemClickListener;
import com.welnevel.avitemplates.widget.ErrorView;

public class CategoryFragment extends Fragment
{

    /**
     * ButterKnife sets these fields in onCreateView, and unbind sets them back to null in
     * onDestroyView. That is why code that can run later checks them for null.
     */
    @BindView(R.id.fCategory_rvLanguage)
    RecyclerView mFCategoryRvLanguage;
    @BindView(R.id.fCategory_rvCategory)
    RecyclerView mFCategoryRvCategory;
    @BindView(R.id.fCategory_rlMainView)
    RelativeLayout mFCategoryRlMainView;
    @BindView(R.id.aCategory_srlVideoView)
    SwipeRefreshLayout mFCategorySRLVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    LanguageAdapter languageAdapter;
    CategoryAdapter categoryAdapter;
    private VideoApi videoService;
    Unbinder unbinder;


    public CategoryFragment()
    {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // Screen tracking assumes the host activity is a BaseActivity, and the cast fails for any
        // other host.
        if (getActivity() != null)
        {
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.categories), null);
        }

        videoService = ApiFactory.create();
        // Runs before the adapters exist. The Retrofit callback is delivered later on the main
        // thread, after this method returns, so onCategoriesLoaded finds both adapters set. The
        // no-network branch runs at once, which is why showNoInternet null-checks the adapters.
        loadCategories(true);
        // Both adapters start from whatever the shared lists already hold, so a recreated view
        // shows the last loaded data until the new reply arrives.
        categoryAdapter = new CategoryAdapter(getActivity(), MainActivity.categories);
        languageAdapter = new LanguageAdapter(getActivity(), MainActivity.languages);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mFCategoryRvLanguage.setLayoutManager(layoutManager);
        mFCategoryRvLanguage.setNestedScrollingEnabled(true);
        mFCategoryRvLanguage.setAdapter(languageAdapter);
        languageAdapter.notifyDataSetChanged();
        mFCategoryRvCategory.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, final int position)
            {
                // Network is checked before navigating. Without it, only a message is shown and no
                // screen opens.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
                {
                    Intent intent = new Intent(getActivity(), VideoListActivity.class);
                    // A category tap sends the category name and id with language_id -1. The
                    // language tap below sends the language name and id with category_id -1, so
                    // exactly one of the two ids is real.
                    intent.putExtra("category_name", MainActivity.categories.get(position).getName());
                    intent.putExtra("category_id", MainActivity.categories.get(position).getId());
                    intent.putExtra("language_id", -1);
                    startActivity(intent);

                }
                else
                {
                    ((BaseActivity) getActivity()).showMessage(getString(R.string.error_network_no_internet));
                }
            }
        })
        );

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2,
            RecyclerView.VERTICAL, false);
        mFCategoryRvCategory.setLayoutManager(gridLayoutManager);
        mFCategoryRvCategory.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mFCategoryRvCategory.setNestedScrollingEnabled(true);
        mFCategoryRvCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        mFCategoryRvLanguage.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, final int position)
            {

                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
                {
                    Intent intent = new Intent(getActivity(), VideoListActivity.class);
                    intent.putExtra("language_name", MainActivity.languages.get(position).getValue());
                    intent.putExtra("language_id", MainActivity.languages.get(position).getId());
                    intent.putExtra("category_id", -1);
                    startActivity(intent);

                }
                else
                {
                    ((BaseActivity) getActivity()).showMessage(getString(R.string.error_network_no_internet));
                }
            }
        })
        );

        mFCategorySRLVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mFCategorySRLVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Skipped once the views are unbound. Otherwise cached item views are dropped so
                // rebinding starts fresh, and loadCategories(false) reloads without the
                // full-screen loader because the swipe spinner already shows progress.
                if (mFCategoryRvCategory != null && categoryAdapter != null)
                {
                    mFCategoryRvCategory.getRecycledViewPool().clear();
                    categoryAdapter.notifyDataSetChanged();
                    mErrorView.setVisibility(View.GONE);
                    loadCategories(false);
                }
            }
        });
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener()
        {
            @Override
            public void onRetry()
            {
                // Retry uses the full-screen loader, so the swipe spinner is stopped first to
                // avoid showing both.
                mFCategorySRLVideoView.setRefreshing(false);
                mErrorView.setVisibility(View.GONE);
                loadCategories(true);
            }
        });
        return rootView;
    }

    /**
     * Resets every progress and error indicator. Each view is null-checked because this also runs
     * from network callbacks that can arrive after onDestroyView.
     */
    public void hideLoading()
    {
        if (mLoader != null)
        {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null)
        {
            mErrorView.setVisibility(View.GONE);
        }
        if (mFCategorySRLVideoView != null)
        {
            mFCategorySRLVideoView.setRefreshing(false);
        }
    }

    /**
     * The host BaseActivity shows the message only while the fragment is attached. When it is
     * detached, the indicators are still cleared but no message appears.
     */
    public void showError(int errNo, String errMsg)
    {
        hideLoading();

        if (getActivity() != null)
        {
            ((BaseActivity) getActivity()).showMessage(errMsg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Assumes the host's menu contains main_search, since findItem returns null otherwise.
        menu.findItem(R.id.main_search).setVisible(true);
    }

    /**
     * Both shared lists are cleared before the body is checked, so each reply replaces the lists
     * instead of adding to them. For example, a reply with 5 categories and no languages leaves 5
     * grid cells and an empty language strip. An empty or missing category list shows the
     * no-category message without a retry button, while languages are filled on their own.
     */
    public void onCategoriesLoaded(CategoryFilters categoryFilters)
    {
        hideLoading();
        MainActivity.languages.clear();
        MainActivity.categories.clear();
        if (categoryFilters != null)
        {
            if (categoryFilters.getCategories() != null && categoryFilters.getCategories().size() != 0)
            {
                MainActivity.categories.addAll(categoryFilters.getCategories());
            }
            // The views are unbound once the fragment's view is destroyed.
            else if (mErrorView != null)
            {
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImageVisibility(View.GONE);
                mErrorView.setTitle(getString(R.string.no_category_found));
                mErrorView.setSubtitle("");
                mErrorView.setRetryButtonVisible(false);
            }

            // Notified even when the list stayed empty, so cells left from the previous load
            // disappear.
            categoryAdapter.notifyDataSetChanged();

            if (categoryFilters.getLanguages() != null && categoryFilters.getLanguages().size() != 0)
            {
                MainActivity.languages.addAll(categoryFilters.getLanguages());
            }

            languageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isShowLoader picks the indicator: true for the first load and for retry, false for swipe
     * refresh. Without network no request is sent, and the error view with a retry button is shown
     * instead.
     */
    public void loadCategories(boolean isShowLoader)
    {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
        {

            if (isShowLoader)
            {
                showLoader(R.string.please_wait);
            }
            videoService.getCategoryLanguages().enqueue(new Callback<CategoryFilters>()
            {
                @Override
                public void onResponse(Call<CategoryFilters> call, Response<CategoryFilters> response)
                {
                    // Retrofit leaves body() null for non-2xx replies, and those get the generic
                    // message. A parsed body with isSuccess false shows the server's own message
                    // instead.
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            onCategoriesLoaded(response.body());
                        }
                        else
                        {
                            showError(101, response.body().getMessage());
                        }
                    }
                    else
                    {
                        showError(101, TheVideoStatusApp.getInstance().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<CategoryFilters> call, Throwable t)
                {
                    // Runs on transport failures and on replies the Gson converter cannot parse.
                    showError(101, TheVideoStatusApp.getInstance().
                        getString(R.string.error_network_client_error));
                }
            });
        }
        else
        {
            showNoInternet();
        }
    }

    /**
     * Unlike showError, this fills the error view with the no-internet image and a visible retry
     * button that calls loadCategories(true). It expects the views to be bound, because mErrorView
     * is used without a null check.
     */
    public void showNoInternet()
    {
        hideLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.setRetryButtonVisible(true);

        // The adapters can still be null when this runs from the first loadCategories call in
        // onCreateView.
        if (languageAdapter != null)
        {
            languageAdapter.notifyDataSetChanged();
        }

        if (categoryAdapter != null)
        {
            categoryAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Stops the swipe spinner so the full-screen loader is the only progress indicator.
     */
    public void showLoader(int msgRes)
    {
        mLoader.setVisibility(View.VISIBLE);
        if (mFCategorySRLVideoView != null)
        {
            mFCategorySRLVideoView.setRefreshing(false);
        }
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Sets the bound fields to null. A second unbind would throw IllegalStateException from
        // the binding.
        unbinder.unbind();
    }
}
