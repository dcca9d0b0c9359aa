/*
 * Fills the five image-view fields of a video row holder from the inflated row, matching the
 * @BindView fields declared on VideoAdapter.ViewHolder, and nulls them on unbind.
 */
package com.welnevel.avitemplates.status;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevel.avitemplates.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoAdapter.ViewHolder target;

    public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws when the row layout lacks the id or holds a different view
        // type, and it names the field in the message. A layout change therefore fails as soon as
        // a holder is created.
        viewHolder.mIStatusIvLogo = Utils.findRequiredViewAsType(view, R.id.iStatus_ivLogo, "field 'mIStatusIvLogo'", ImageView.class);
        viewHolder.mIStatusIvShare = Utils.findRequiredViewAsType(view, R.id.iStatus_ivShare, "field 'mIStatusIvShare'", ImageView.class);
        viewHolder.mIStatusIvWhatsapp = Utils.findRequiredViewAsType(view, R.id.iStatus_ivWhatsapp, "field 'mIStatusIvWhatsapp'", ImageView.class);
        viewHolder.mIStatusIvSave = Utils.findRequiredViewAsType(view, R.id.iStatus_ivSave, "field 'mIStatusIvSave'", ImageView.class);
        viewHolder.mIStatusIvPlay = Utils.findRequiredViewAsType(view, R.id.iStatus_ivPlay, "field 'mIStatusIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeat unbind hits the null check above instead of
        // touching the holder again.
        this.target = null;
        viewHolder.mIStatusIvLogo = null;
        viewHolder.mIStatusIvShare = null;
        viewHolder.mIStatusIvWhatsapp = null;
        viewHolder.mIStatusIvSave = null;
        viewHolder.mIStatusIvPlay = null;
    }
}
