package com.welnevel.avitemplates.category.adapter;

import androidx.fragment.app.d;
import androidx.fragment.app.j;
import androidx.fragment.app.n;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds fragments in the order they were added. A position is an index into that order.
 */
public class FragmentPageAdapter extends n {

    private final List<d> fragments = new ArrayList<>();

    public FragmentPageAdapter(j fm) {
        super(fm);
    }

    @Override
    public d a(int position) {
        // A position outside 0 to size()-1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    /**
     * Adding the same fragment twice puts it in the list twice, at two positions.
     */
    public void addFragment(d fragment) {
        fragments.add(fragment);
    }

}
