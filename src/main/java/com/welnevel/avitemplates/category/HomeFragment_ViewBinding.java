/*
 * Connects HomeFragment's view fields to views in its inflated layout and routes FAB clicks to
 * onViewClicked. ButterKnife.bind creates this binding, and HomeFragment.onDestroyView releases it
 * through unbind. findRequiredView and findRequiredViewAsType throw when an id is missing or has
 * the wrong type, so the layout must contain every id. unbind sets each field and the FAB listener
 * to null. After that, target is null, so a second unbind throws.
 */
package com.welnevel.avitemplates.category;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.widget.ErrorView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * The FAB is kept so that unbind can detach its click listener.
     */
    private View clickView;

    public HomeFragment_ViewBinding(final HomeFragment homeFragment, View view) {
        this.target = homeFragment;
        homeFragment.mFHomeRvHomeList = Utils.findRequiredViewAsType(view, R.id.aVideoList_rvVideoList,
                "field 'mFHomeRvHomeList'", RecyclerView.class);
        homeFragment.mFHomeSrlHomeView = Utils.findRequiredViewAsType(view, R.id.aVideoList_srlVideoView,
                "field 'mFHomeSrlHomeView'", SwipeRefreshLayout.class);
        homeFragment.mErrorView = Utils.findRequiredViewAsType(view, R.id.error_view, "field 'mErrorView'",
                ErrorView.class);
        homeFragment.mLoader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'mLoader'",
                Loader.class);
        homeFragment.mFHomeRlMainView = Utils.findRequiredViewAsType(view, R.id.fHome_rlMainView,
                "field 'mFHomeRlMainView'", RelativeLayout.class);
        View fabView = Utils.findRequiredView(view, R.id.aVideoList_fabHideShow, "field 'mAVideoListFabHideShow' and method 'onViewClicked'");
        homeFragment.mAVideoListFabHideShow = Utils.castView(fabView, R.id.aVideoList_fabHideShow,
                "field 'mAVideoListFabHideShow'", FloatingActionButton.class);
        this.clickView = fabView;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
        fabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFragment.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment homeFragment = this.target;
        // target is null after the first unbind, so a second call is rejected here.
        if (homeFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        homeFragment.mFHomeRvHomeList = null;
        homeFragment.mFHomeSrlHomeView = null;
        homeFragment.mErrorView = null;
        homeFragment.mLoader = null;
        homeFragment.mFHomeRlMainView = null;
        homeFragment.mAVideoListFabHideShow = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
