/*
 * Hosts two tabs, Images and Videos, over a ViewPager and keeps the tab strip and the pager in
 * step. onCreateView inflates the layout, binds the views and adds the tabs. It then builds a
 * StatusPagerAdapter sized by the tab count. Pager swipes update the selected tab through a
 * TabLayoutOnPageChangeListener, and tab taps move the pager. The fragment also hides the main
 * search menu item and releases its view bindings when its view is destroyed.
 */
package com.welnevel.avitemplates.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welnevel.avitemplates.R;

public class StatusFragment extends Fragment {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        unbinder = ButterKnife.bind(this, view);

        mTabLayout.addTab(mTabLayout.newTab().setText("Images"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Videos"));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tabs are added first because the adapter is given getTabCount, which is 2 at this
        // point. The child fragment manager makes the page fragments belong to this fragment.
        final StatusPagerAdapter adapter = new StatusPagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());
        mPager.setAdapter(adapter);

        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // Only selection matters; reselecting a tab leaves the pager where it is.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onPrepareOptionsMenu would not run for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // This assumes the host's menu contains main_search, because findItem returns null when
        // the item is missing.
        MenuItem item = menu.findItem(R.id.main_search);
        item.setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so that method must have run before this one.
        unbinder.unbind();
    }
}
