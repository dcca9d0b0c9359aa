/*
 * RecyclerView adapter that shows one row per status video and routes each row's buttons to
 * actions on the hosting activity. The constructor builds a parallel list of serializable
 * VideoEntry copies from the StatusItem list. Rows draw on StatusItem data, while a thumbnail tap
 * opens DisplayActivity with the VideoEntry at the same index. Each bind compresses the thumbnail
 * to PNG bytes and hands them to Glide.
 */
package com.welnevel.avitemplates.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, Glide, toasts and starting DisplayActivity. The save, share and send
     * handlers cast it to BaseActivity, so any other Activity type throws ClassCastException on
     * the first such tap.
     */
    public Activity activity;
    public ArrayList<StatusItem> statuses;
    /**
     * Filled once in the constructor with the same indexes as statuses, and later edits to
     * statuses are not copied here.
     */
    public ArrayList<VideoEntry> videos;

    /**
     * Asks PackageManager for the package's info. A NameNotFoundException means false, and any
     * successful lookup means true.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows statuses, but videos.get(position) is also read on click, so both lists must
        // stay the same length.
        return this.statuses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * A non-static inner class, so bind can read the adapter's activity and both lists directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iStatus_ivLogo)

        ImageView mIStatusIvLogo;
        @BindView(R.id.iStatus_ivPlay)

        ImageView mIStatusIvPlay;
        @BindView(R.id.iStatus_ivSave)

        ImageView mIStatusIvSave;
        @BindView(R.id.iStatus_ivShare)

        ImageView mIStatusIvShare;
        @BindView(R.id.iStatus_ivWhatsapp)

        ImageView mIStatusIvWhatsapp;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The position is captured by every click listener, so each listener acts on the position
         * from the latest bind of this holder.
         */
        void bind(final int position) {
            // Stays empty when the item has no thumbnail, so Glide then receives a zero-length
            // array instead of image bytes.
            ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
            if (statuses.get(position).getThumbnail() != null)
                statuses.get(position).getThumbnail().compress(Bitmap.CompressFormat.PNG, 80, byteArrayStream);

            // Load the thumbnail bytes into the logo view with placeholders and a fade-in
            Glide.with(activity)
                    .load(byteArrayStream.toByteArray())
                    .centerCrop()
                    .placeholder(R.drawable.status_placeholder)
                    .error(R.drawable.status_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(GenericTransitionOptions.with(R.anim.fade_in))
                    .skipMemoryCache(true)
                    .into(mIStatusIvLogo);
            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share action runs only when that fixed package is installed. Otherwise a
                    // short toast asks the user to install the app first.
                    if (VideoAdapter.isAppInstalled(activity, "com.whatsapp")) {
                        ((BaseActivity) activity).shareOnWhatsApp(statuses.get(position).getPath());
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.install_app_first), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) activity).saveStatus(statuses.get(position).getPath());
                }
            });
            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) activity).shareFile(new File(statuses.get(position).getPath()));
                }
            });
            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the VideoEntry at the same position, which relies on videos mirroring
                    // statuses. Being Serializable lets it travel as an intent extra.
                    Intent intent = new Intent(activity, DisplayActivity.class);
                    intent.putExtra("videos", videos.get(position));
                    activity.startActivity(intent);
                }
            });
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_status with attachToRoot false because RecyclerView attaches the row
        // itself. viewType is not used, since there is only one row layout.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // The play overlay is set visible on every bind, so a recycled row never carries a hidden
        // overlay over from earlier use.
        viewHolder.mIStatusIvPlay.setVisibility(View.VISIBLE);
        viewHolder.bind(position);
    }

    public VideoAdapter(Activity activity, ArrayList<StatusItem> statuses) {
        this.activity = activity;
        this.statuses = statuses;
        this.videos = new ArrayList<>();
        // For example, three StatusItems yield VideoEntry objects at indexes 0 to 2 with copied
        // names and paths. An empty list leaves videos empty, and the adapter shows no rows.
        for (int i = 0; i < statuses.size(); i++) {
            VideoEntry videoEntry = new VideoEntry();
            videoEntry.setName(statuses.get(i).getName());
            videoEntry.setPath(statuses.get(i).getPath());
            this.videos.add(videoEntry);
        }
    }
}
