/*
 * Wires a DisplayActivity's views to its fields and click handler, and undoes that wiring on
 * unbind. The constructor looks up the image and video views by id and stores them in the
 * activity. It then finds four clickable views and routes each click through a debouncing listener
 * to the activity's single onViewClicked method, which must tell them apart by the View it
 * receives. The four clickable views are kept in fields so unbind can detach their listeners, and
 * only one unbind call is allowed.
 */
package com.welnevel.avitemplates.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;

public class DisplayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private DisplayActivity target;

  private View viewSend;

  private View viewWhatsapp;

  private View viewSave;

  private View viewBack;

  public DisplayActivity_ViewBinding(final DisplayActivity target, View source) {
    this.target = target;

    View view;
    target.mAGalleryIvThumbnail = Utils.findRequiredViewAsType(source, R.id.aGallery_ivThumbnail, "field 'mAGalleryIvThumbnail'", ImageView.class);
    target.mAGalleryVvThumbnailVideo = Utils.findRequiredViewAsType(source, R.id.aGallery_vvThumbnailVideo, "field 'mAGalleryVvThumbnailVideo'", VideoView.class);
    // The lookup fails if the id is absent from source; the description string names the method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.aGallery_ivSend, "method 'onViewClicked'");
    viewSend = view;
    // Debouncing drops a click that follows another in quick succession, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aGallery_ivWhatsapp, "method 'onViewClicked'");
    viewWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aGallery_ivSave, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aGallery_ivBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisplayActivity target = this.target;
    // Clearing target first means any later unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAGalleryIvThumbnail = null;
    target.mAGalleryVvThumbnailVideo = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous listener objects.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewWhatsapp.setOnClickListener(null);
    viewWhatsapp = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
