/*
 * Connects a TrendSearchActivity's view fields to views found by ID under a root view, and routes
 * back-button clicks to backClick. The constructor assigns each field and fails through
 * ButterKnife's Utils when a required view is missing or has the wrong type. unbind reverses this
 * by nulling the fields and removing the click listener. It may run only once, because the cleared
 * target makes a second call throw.
 */
package com.welnevel.avitemplates.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.widget.ErrorView;

public class TrendSearchActivity_ViewBinding implements Unbinder {
    private TrendSearchActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View backClickView;

    public TrendSearchActivity_ViewBinding(TrendSearchActivity target, View source) {
        this.target = target;

        // The back button is looked up once and serves both the field and the click binding, hence
        // the combined description used in the lookup's error message.
        View view = Utils.findRequiredView(source, R.id.aSearch_ivBack, "field 'mASearchIvBack' and method 'backClick'");
        target.mASearchIvBack = Utils.castView(view, R.id.aSearch_ivBack, "field 'mASearchIvBack'", ImageView.class);
        backClickView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding one to
        // backClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backClick(clickedView);
            }
        });
        target.mASearchEdtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.aSearch_edtSearchKeyword, "field 'mASearchEdtSearchKeyword'", EditText.class);
        target.mASearchLblTrending = Utils.findRequiredViewAsType(source, R.id.aSearch_lblTrending, "field 'mASearchLblTrending'", TextView.class);
        target.mASearchRvSearchList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvSearchList, "field 'mASearchRvSearchList'", RecyclerView.class);
        target.mASearchRvTrendList = Utils.findRequiredViewAsType(source, R.id.aSearch_rvTrendList, "field 'mASearchRvTrendList'", RecyclerView.class);
        target.mASearchLlSearchView = Utils.findRequiredViewAsType(source, R.id.aSearch_llSearchView, "field 'mASearchLlSearchView'", RelativeLayout.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    }

    @Override
    public void unbind() {
        TrendSearchActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mASearchIvBack = null;
        target.mASearchEdtSearchKeyword = null;
        target.mASearchLblTrending = null;
        target.mASearchRvSearchList = null;
        target.mASearchRvTrendList = null;
        target.mASearchLlSearchView = null;
        target.mErrorView = null;
        target.mLoader = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
