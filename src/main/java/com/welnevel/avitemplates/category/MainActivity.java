/*
 * Sets up the main screen: a pager of five fragments under tabs, an options menu that opens other
 * screens, and the sort order of the home list. Choosing a sort stores its code, switches to the
 * home page and makes the home fragment reload from scratch in that order. The static category and
 * language lists are shared state that outlives this activity; they are filled elsewhere and read
 * by the upload screen.
 */
package com.welnevel.avitemplates.category;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.MoreAppActivity;
import com.welnevel.avitemplates.PrivacyPolicyActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.category.adapter.FragmentPageAdapter;
import com.welnevel.avitemplates.category.model.CategoryFilters;
import com.welnevel.avitemplates.search.TrendSearchActivity;
import com.welnevel.avitemplates.status.StatusFragment;
import com.welnevel.avitemplates.upload_video.UploadActivity;
import com.welnevel.avitemplates.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * Main screen: Home, Popular, Category, Status and Library pages under tabs. It holds the
 * category and language lists that CategoryFragment fills and UploadActivity reads, and the home
 * order (the sort codes of VideoListActivity) saved as "select_sort".
 */
public class MainActivity extends BaseActivity {
    /**
     * Static, so other screens can read them without a reference to this activity. They stay empty
     * until the category page has loaded.
     */
    public static ArrayList<CategoryFilters.Category> categories = new ArrayList<>();
    public static ArrayList<CategoryFilters.Language> languages = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mPager;
    /**
     * Kept so that a sort change can reach the home page directly; it is added first, at pager
     * index 0.
     */
    HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView so that the bound views exist.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager());
        homeFragment = new HomeFragment();
        adapter.addFragment(homeFragment);
        adapter.addFragment(new PopularFragment());
        adapter.addFragment(new CategoryFragment());
        adapter.addFragment(new StatusFragment());
        adapter.addFragment(new LibraryFragment());
        // Every page stays loaded, so the categories are fetched before Upload can be opened.
        mPager.setOffscreenPageLimit(adapter.getCount() - 1);
        mPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mPager);
        // Tab titles come from a resource array in pager order. The array must not be longer than
        // the page count, or getTabAt gives null.
        String[] titles = getResources().getStringArray(R.array.main_tabs);
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_search:
                openActivity(TrendSearchActivity.class);
                return true;
            case R.id.main_upload:
                openActivity(UploadActivity.class);
                return true;
            case R.id.main_privacy:
                openActivity(PrivacyPolicyActivity.class);
                return true;
            case R.id.main_more_apps:
                openActivity(MoreAppActivity.class);
                return true;
            // Codes 1 to 4 are the order values that the home list reads back from "select_sort".
            case R.id.sort_new_to_old:
                return applySort(1);
            case R.id.sort_old_to_new:
                return applySort(2);
            case R.id.sort_most_popular:
                return applySort(3);
            case R.id.sort_least_popular:
                return applySort(4);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean applySort(int order) {
        // Stored first, so the choice persists to the next launch; the reload below uses the value
        // passed in.
        PreferenceUtils.putInt(this, "video_details", "select_sort", order);
        // Shows the home page before reloading it, since the sort applies to that list.
        mPager.setCurrentItem(0);
        homeFragment.resetAndLoad(order);
        return true;
    }
}
