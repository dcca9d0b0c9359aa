/*
 * Connects the title TextView found under the row view to a VideoSearchAdapter.MyViewHolder,
 * failing at once if the layout lacks that id. unbind releases the view again.
 */
package com.welnevel.avitemplates.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;

public class VideoSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoSearchAdapter.MyViewHolder target;

  public VideoSearchAdapter$MyViewHolder_ViewBinding(VideoSearchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mSearchTxtSearchName = Utils.findRequiredViewAsType(source, R.id.search_txtSearchName, "field 'mSearchTxtSearchName'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoSearchAdapter.MyViewHolder target = this.target;
    // A cleared target marks the binder as spent, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTxtSearchName = null;
  }
}
