/*
 * Gives every item the same spacing on all four sides, so two neighbouring items sit two spacings
 * apart.
 */
package com.welnevel.avitemplates.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given dimension of space around every item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, int dimenRes) {
        // Read once in pixels for the current screen density; getDimensionPixelSize rounds to a
        // whole pixel.
        spacing = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
