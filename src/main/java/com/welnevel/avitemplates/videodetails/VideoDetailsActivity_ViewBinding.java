/*
 * Fills VideoDetailsActivity's view fields from the inflated layout, then attaches one listener to
 * each action button that forwards the click to onViewClicked. unbind reverses both steps. It sets
 * the fields to null, which is why the activity checks mLoader for null, and removes the
 * listeners. The constructor must run after the layout is set. unbind may run only once.
 */
package com.welnevel.avitemplates.videodetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.utils.Loader;

/**
 * Binds VideoDetailsActivity's views and sends its five action buttons to onViewClicked.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
    private static final int[] CLICK_IDS = {R.id.aVideoDetails_llLike, R.id.aVideoDetails_llDownload,
            R.id.aVideoDetails_llShare, R.id.aVideoDetails_llWhatsapp, R.id.aVideoDetails_llReport};
    private VideoDetailsActivity target;
    /**
     * Holds the button views so unbind can remove their listeners later; its order follows
     * CLICK_IDS.
     */
    private View[] clickViews = new View[CLICK_IDS.length];

    public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
        this.target = target;
        // The description string names the field in the error raised when a view is missing or has
        // the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAVideoDetailsVvVideo = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_vvVideo, "field 'mAVideoDetailsVvVideo'", VideoView.class);
        target.mAVideoDetailsIvThumb = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_ivThumb, "field 'mAVideoDetailsIvThumb'", ImageView.class);
        target.mAVideoDetailsTxtTitle = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_txtTitle, "field 'mAVideoDetailsTxtTitle'", TextView.class);
        target.mAVideoDetailsTxtCategory = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_txtCategory, "field 'mAVideoDetailsTxtCategory'", TextView.class);
        target.mAVideoDetailsTxtLanguage = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_txtLanguage, "field 'mAVideoDetailsTxtLanguage'", TextView.class);
        target.mAVideoDetailsTxtViews = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_txtViews, "field 'mAVideoDetailsTxtViews'", TextView.class);
        target.mAVideoDetailsRvRelated = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_rvRelated, "field 'mAVideoDetailsRvRelated'", RecyclerView.class);
        target.mAVideoDetailsRlMainView = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_rlMainView, "field 'mAVideoDetailsRlMainView'", RelativeLayout.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            // ButterKnife's debouncing listener ignores further clicks that arrive before the
            // current one has been handled out, so a quick double tap runs the action once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        VideoDetailsActivity target = this.target;
        // A second unbind throws. target is cleared before the fields so that the check catches
        // any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mAVideoDetailsVvVideo = null;
        target.mAVideoDetailsIvThumb = null;
        target.mAVideoDetailsTxtTitle = null;
        target.mAVideoDetailsTxtCategory = null;
        target.mAVideoDetailsTxtLanguage = null;
        target.mAVideoDetailsTxtViews = null;
        target.mAVideoDetailsRvRelated = null;
        target.mAVideoDetailsRlMainView = null;
        target.mLoader = null;
        // Listeners are removed before the array is dropped, so the buttons keep no reference to
        // the activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
