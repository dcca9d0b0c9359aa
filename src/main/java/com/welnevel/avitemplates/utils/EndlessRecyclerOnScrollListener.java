/*
 * A scroll listener whose paging state comes from a subclass. On every scroll event, it first
 * reports which side of the four-row mark the first visible row is on. It then asks for more only
 * when the loading state, the last-page flag and the total count all allow it and the visible rows
 * reach the end of the list.
 */
package com.welnevel.avitemplates.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the last row comes into view, unless a load is running, the last
 * page is reached or every item the server counts is already in the list. Also tells when the list
 * has scrolled past its first few rows, for the scroll-to-top button.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 4;
    private final LinearLayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // Runs on every scroll event, not only when the mark is crossed, so implementations see
        // repeated calls. A first visible row of 5 counts as past the mark; a first visible row of
        // 4 does not.
        if (firstVisible > THRESHOLD) {
            onScrolledPastThreshold();
        } else {
            onScrolledBeforeThreshold();
        }
        if (!isLoading() && !isLastPage() && itemCount < getTotalItemCount()
                && firstVisible >= 0 && firstVisible + layoutManager.getChildCount() >= itemCount) {
            onLoadMore();
        }
    }

    protected abstract void onLoadMore();

    public abstract int getTotalItemCount();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    public abstract void onScrolledPastThreshold();

    public abstract void onScrolledBeforeThreshold();
}
