/*
 * Shows a list of status images in a RecyclerView and gives each item actions that pass its file
 * path to the host activity. onCreateViewHolder inflates item_status into a ViewHolder, and
 * ButterKnife binds that holder's views. onBindViewHolder hides the play icon and calls bind,
 * which loads the thumbnail and sets four click listeners. Three of those actions cast the
 * activity to BaseActivity, so the host must be one. The statuses list belongs to the caller, and
 * the caller must call notifyDataSetChanged after changing it.
 */
package com.welnevel.avitemplates.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * This field holds the caller's list object itself; getItemCount and every click read its
     * contents at the moment they run.
     */
    public ArrayList<SerializedVideo> statuses;

    public ImageAdapter(Activity activity, ArrayList<SerializedVideo> statuses) {
        this.activity = activity;
        this.statuses = statuses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder vh = (ViewHolder) holder;
        // item_status also carries a play icon, and this adapter hides it on every bind.
        vh.mIStatusIvPlay.setVisibility(View.GONE);    //HIde it for images
        vh.bind(position);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    /**
     * Asks the package manager for the app's info; a NameNotFoundException for an unknown package
     * becomes false, and a normal return means true.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iStatus_ivLogo)
        ImageView mIStatusIvLogo;
        @BindView(R.id.iStatus_ivShare)
        ImageView mIStatusIvShare;
        @BindView(R.id.iStatus_ivWhatsapp)
        ImageView mIStatusIvWhatsapp;
        @BindView(R.id.iStatus_ivSave)
        ImageView mIStatusIvSave;
        @BindView(R.id.iStatus_ivPlay)
        ImageView mIStatusIvPlay;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Listeners are set again on each bind, so a recycled holder acts on the item it currently
         * shows.
         */
        void bind(final int position) {
            BaseActivity.loadImage(activity, mIStatusIvLogo, statuses.get(position).getPath(), R.drawable.status_placeholder, R.drawable.status_placeholder);
            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing is tried only when a package named com.whatsapp is installed;
                    // otherwise a string resource is shown as a message.
                    if (isAppInstalled(activity, "com.whatsapp")) {
                        ((BaseActivity) activity).shareOnWhatsApp(statuses.get(position).getPath());
                    } else {
                        ((BaseActivity) activity).showMessage(activity.getResources().getString(R.string.error_network_no_internet));
                    }

                }
            });
            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) activity).saveFile(statuses.get(position).getPath());
                }
            });
            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // shareFile takes a File, so the path is wrapped here, while the other actions
                    // pass the path string.
                    File file = new File(statuses.get(position).getPath());
                    ((BaseActivity) activity).shareFile(file);
                }
            });

            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole SerializedVideo is put under the "images" key, which
                    // DisplayActivity must use to read it back.
                    Intent intent = new Intent(activity, DisplayActivity.class);
                    intent.putExtra("images", statuses.get(position));
                    activity.startActivity(intent);
                }
            });
        }
    }

}
