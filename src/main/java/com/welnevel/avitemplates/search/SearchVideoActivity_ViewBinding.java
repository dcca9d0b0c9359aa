/*
 * Binds SearchVideoActivity's view fields and connects the back icon's click to its backClick
 * method. The back icon is looked up once and used for both the field and the click listener. The
 * other four views are found and type-checked under the same root. unbind nulls every field and
 * removes the click listener, and it may run only once.
 */
package com.welnevel.avitemplates.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.widget.CustomEditText;

public class SearchVideoActivity_ViewBinding implements Unbinder {
  private SearchVideoActivity target;

  /**
   * Kept so that unbind can remove the listener set on the back icon.
   */
  private View backButtonView;

  public SearchVideoActivity_ViewBinding(SearchVideoActivity target, View view) {
    this.target = target;

    // One lookup serves both the field and the click listener, so the error text names both.
    View backButtonView = Utils.findRequiredView(view, R.id.aSearch_ivBack, "field 'mASearchIvBack' and method 'backClick'");
    // castView throws if the view found is not an ImageView.
    target.mASearchIvBack = Utils.castView(backButtonView, R.id.aSearch_ivBack, "field 'mASearchIvBack'", ImageView.class);
    this.backButtonView = backButtonView;
    // ButterKnife's debouncing listener ignores rapid repeated taps that arrive before it
    // re-enables itself, so a quick double tap does not call backClick twice.
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor's target parameter, not the field, so it calls the activity even
        // though unbind later nulls the field. Removing the listener in unbind stops this.
        target.backClick(v);
      }
    });
    target.mASearchEdtSearchKeyword = Utils.findRequiredViewAsType(view, R.id.aSearch_edtSearchKeyword, "field 'mASearchEdtSearchKeyword'", CustomEditText.class);
    target.mASearchRvSearchList = Utils.findRequiredViewAsType(view, R.id.aSearch_rvSearchList, "field 'mASearchRvSearchList'", RecyclerView.class);
    target.mASearchRvVideoList = Utils.findRequiredViewAsType(view, R.id.aSearch_rvVideoList, "field 'mASearchRvVideoList'", RecyclerView.class);
    target.mASearchLlSearchView = Utils.findRequiredViewAsType(view, R.id.aSearch_llSearchView, "field 'mASearchLlSearchView'", RelativeLayout.class);
    target.mLoader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'mLoader'", Loader.class);
  }

  @Override
  public void unbind() {
    SearchVideoActivity target = this.target;
    // A repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mASearchIvBack = null;
    target.mASearchEdtSearchKeyword = null;
    target.mASearchRvSearchList = null;
    target.mASearchRvVideoList = null;
    target.mASearchLlSearchView = null;
    target.mLoader = null;

    // Removing the listener drops the closure that still refers to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
