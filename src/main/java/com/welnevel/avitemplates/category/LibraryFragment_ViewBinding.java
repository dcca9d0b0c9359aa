/*
 * Attaches LibraryFragment.onViewClicked to the watch-history and download views and detaches both
 * in unbind. Each view is found with findRequiredView, which throws when the layout lacks the id.
 * No fragment fields are bound, so unbind only clears the listeners and its own references. After
 * the first unbind, target is null and a second call throws.
 */
package com.welnevel.avitemplates.category;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;

public class LibraryFragment_ViewBinding implements Unbinder {
    private LibraryFragment target;
    /**
     * Both views are kept so that unbind can remove their click listeners.
     */
    private View historyButton;
    private View downloadButton;

    public LibraryFragment_ViewBinding(final LibraryFragment libraryFragment, View view) {
        this.target = libraryFragment;
        View historyView = Utils.findRequiredView(view, R.id.fLibrary_lblWatchHistory,
                "method 'onViewClicked'");
        this.historyButton = historyView;
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                libraryFragment.onViewClicked(view);
            }
        });
        View downloadView = Utils.findRequiredView(view, R.id.fLibrary_lblDownload,
                "method 'onViewClicked'");
        this.downloadButton = downloadView;
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                libraryFragment.onViewClicked(view);
            }
        });
    }

    /**
     * Clearing target first means any later call fails the null check at the top.
     */
    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.historyButton.setOnClickListener(null);
        this.historyButton = null;
        this.downloadButton.setOnClickListener(null);
        this.downloadButton = null;
    }
}
