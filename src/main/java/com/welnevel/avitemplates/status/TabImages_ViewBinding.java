/*
 * Looks up the recycler view, the swipe-refresh layout and the ErrorView of a TabImages layout by
 * id. It checks each view's type and stores the view in the fragment's field. unbind sets those
 * three fields to null and clears target, so a second call throws IllegalStateException. After
 * unbind, TabImages code that reads these fields sees null.
 */
package com.welnevel.avitemplates.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.widget.ErrorView;

public class TabImages_ViewBinding implements Unbinder {
  private TabImages target;

  public TabImages_ViewBinding(TabImages target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so tab_image must
    // contain all three views.
    target.mTImageRvImagesList = Utils.findRequiredViewAsType(source, R.id.tImage_rvImagesList, "field 'mTImageRvImagesList'", RecyclerView.class);
    target.mTImageSrlImageView = Utils.findRequiredViewAsType(source, R.id.tImage_srlImageView, "field 'mTImageSrlImageView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    TabImages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTImageRvImagesList = null;
    target.mTImageSrlImageView = null;
    target.mErrorView = null;
  }
}
