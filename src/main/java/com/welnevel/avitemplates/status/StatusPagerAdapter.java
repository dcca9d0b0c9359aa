/*
 * Pager adapter that creates a new fragment for each tab: images at position 0 and videos at
 * position 1. The constructor fixes the tab count.
 */
package com.welnevel.avitemplates.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class StatusPagerAdapter extends FragmentStatePagerAdapter {
    int count;

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TabImages();
            case 1:
                return new TabVideos();
            // Positions from 2 up return null, so every tab gets a fragment only when the count
            // passed in is at most 2.
            default:
                return null;
        }
    }

    public StatusPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.count = count;
    }
}
