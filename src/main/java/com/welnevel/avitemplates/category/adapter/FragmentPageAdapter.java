/*
 * Serves a set of fragments to a ViewPager in the order they were added: the page count is the
 * list size, and page n is the n-th fragment added.
 */
package com.welnevel.avitemplates.category.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The added fragment's page index equals the list size before this call.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

}
