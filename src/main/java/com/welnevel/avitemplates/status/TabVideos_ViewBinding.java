/*
 * Copies the video tab's list, pull-to-refresh layout and error view from an inflated layout into
 * the fragment's fields, and nulls those fields again on unbind.
 */
package com.welnevel.avitemplates.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.widget.ErrorView;

public class TabVideos_ViewBinding implements Unbinder {
    private TabVideos target;

    public TabVideos_ViewBinding(TabVideos tabVideos, View view) {
        this.target = tabVideos;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the quoted field name is put into that message.
        tabVideos.mTVideoRvVideosList = Utils.findRequiredViewAsType(view, R.id.tVideo_rvVideosList, "field 'mTVideoRvVideosList'", RecyclerView.class);
        tabVideos.mTVideoSrlVideoView = Utils.findRequiredViewAsType(view, R.id.tVideo_srlVideoView, "field 'mTVideoSrlVideoView'", SwipeRefreshLayout.class);
        tabVideos.mErrorView = Utils.findRequiredViewAsType(view, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    }

    @Override
    public void unbind() {
        TabVideos tabVideos = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (tabVideos == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        tabVideos.mTVideoRvVideosList = null;
        tabVideos.mTVideoSrlVideoView = null;
        tabVideos.mErrorView = null;
    }
}
