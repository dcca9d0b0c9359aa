/*
 * Connects UploadActivity's annotated fields and click handler to the inflated layout. Each field
 * is looked up by its id and cast to its declared type, and a missing required view fails with the
 * quoted field description. The views for selecting a video, selecting an image and uploading each
 * get a DebouncingOnClickListener that forwards to onViewClicked, which then switches on the view
 * id. Those three views are kept so unbind can remove their listeners, and unbind can run only
 * once.
 */
package com.welnevel.avitemplates.upload_video;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.utils.Loader;

public class UploadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private UploadActivity target;

    /**
     * These references are kept only so unbind can remove the click listeners.
     */
    private View selectVideoView;
    private View uploadView;
    private View selectImageView;

    public UploadActivity_ViewBinding(final UploadActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils
                .findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAUploadEdtVideoTitle = Utils
                .findRequiredViewAsType(source, R.id.aUpload_edtVideoTitle,
                        "field 'mAUploadEdtVideoTitle'", EditText.class);
        target.mAUploadSpLanguage = Utils
                .findRequiredViewAsType(source, R.id.aUpload_spLanguage,
                        "field 'mAUploadSpLanguage'", Spinner.class);
        // aUpload_flSelectVideo is both a bound field and a click target, so it is looked up once
        // as a View, then cast for the field and given the listener.
        View view = Utils
                .findRequiredView(source, R.id.aUpload_flSelectVideo,
                        "field 'mAUploadFlSelectVideo' and method 'onViewClicked'");
        target.mAUploadFlSelectVideo = Utils
                .castView(view, R.id.aUpload_flSelectVideo,
                        "field 'mAUploadFlSelectVideo'", FrameLayout.class);
        selectVideoView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so the picker or upload is not started twice from one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoader = Utils
                .findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
        target.mAUploadRlMainView = Utils
                .findRequiredViewAsType(source, R.id.aUpload_rlMainView,
                        "field 'mAUploadRlMainView'", RelativeLayout.class);
        target.mAUploadLblFileName = Utils
                .findRequiredViewAsType(source, R.id.aUpload_lblFileName,
                        "field 'mAUploadLblFileName'", TextView.class);
        target.mAUploadLblThumbnailName = Utils
                .findRequiredViewAsType(source, R.id.aUpload_lblThumbnailName,
                        "field 'mAUploadLblThumbnailName'", TextView.class);
        target.mAUploadSpCategory = Utils
                .findRequiredViewAsType(source, R.id.aUpload_spCategory,
                        "field 'mAUploadSpCategory'", Spinner.class);
        // The upload and select-image views get listeners only; UploadActivity has no fields bound
        // to them.
        view = Utils
                .findRequiredView(source, R.id.aUpload_llVideoUpload,
                        "method 'onViewClicked'");
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.aUpload_flSelectImage,
                        "method 'onViewClicked'");
        selectImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadActivity target = this.target;
        // A second unbind fails here rather than with a NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAUploadEdtVideoTitle = null;
        target.mAUploadSpLanguage = null;
        target.mAUploadFlSelectVideo = null;
        target.mLoader = null;
        target.mAUploadRlMainView = null;
        target.mAUploadLblFileName = null;
        target.mAUploadLblThumbnailName = null;
        target.mAUploadSpCategory = null;

        // Removing the listeners stops the views from holding the activity through the listener
        // closures.
        selectVideoView.setOnClickListener(null);
        selectVideoView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
        selectImageView.setOnClickListener(null);
        selectImageView = null;
    }
}
