/*
 * Adapts DownloadActivity's mixed items list to a RecyclerView, with a banner cell at each even
 * position and a downloaded-video row at each odd one. It keeps the caller's list and file list by
 * reference, so it shows the activity's in-place rebuilds. Video rows hide the category, language
 * and video-of-the-day labels. Their share and delete taps go back to the activity and their
 * thumbnail taps open VideoDetailsActivity; share and delete cast the activity to
 * DownloadActivity, so it must be one. Banner cells take the prebuilt AdView from items and move
 * it into their card.
 */
package com.welnevel.avitemplates.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdView;
import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.SplashActivity;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.utils.DataHolder;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items;
    private Activity activity;
    /**
     * Path and name pairs from the activity; here it is only checked for being non-empty before a
     * share.
     */
    private List<DataHolder> files;


    public DownloadAdapter(Activity activity, ArrayList<Object> items, List<DataHolder> downloadedFiles) {
        this.activity = activity;
        this.items = items;
        this.files = downloadedFiles;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that becomes false.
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
        return items.size();
    }

    /**
     * Type 1 is a banner at even positions and type 0 is a video at odd ones, matching
     * insertBannerAds. Position 0 gives type 1; position 3 gives 3 % 2 = 1, so type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 0 falls to the banner layout.
        switch (viewType) {
            case 0:
                View videoView = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, viewGroup, false);
                return new ViewHolder(videoView);
            default:
                View adView = LayoutInflater.from(activity).inflate(R.layout.banner_ads, viewGroup, false);
                return new AdViewHolder(adView);

        }
    }

    /**
     * Listeners are set again on every bind and capture the video at this position, so a recycled
     * row never acts on its earlier video.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        switch (getItemViewType(position)) {
            case 0:
                // The cast relies on odd positions holding Video objects.
                final VideoListResponse.Video video = (VideoListResponse.Video) items.get(position);
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.mIVideoTxtVideoTitle.setText(video.getTitle());
                holder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                holder.mIVideoTxtLanguageTitle.setVisibility(View.GONE);
                holder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                holder.mIVideoIvShareWhatsappListItem.setVisibility(View.VISIBLE);
                holder.mIVideoIvDeleteVideo.setVisibility(View.VISIBLE);

                // The stored thumbnail value is appended to a fixed base address, and the same
                // placeholder drawable is passed for both image arguments.
                BaseActivity.loadImage(activity, holder.mIVideoIvThumbVideo,
                        "http://media.example/public" + video.getThumbnail(),
                        R.drawable.image_placeholder, R.drawable.image_placeholder);

                holder.mIVideoIvShareWhatsappListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isWhatsAppInstalled = isAppInstalled(activity, "com.whatsapp");
                        if (isWhatsAppInstalled) {
                            // Sharing needs WhatsApp installed and at least one entry in the
                            // folder list. The name passed is title_id.mp4, the same form
                            // confirmDelete matches.
                            if (files.size() > 0)
                                ((DownloadActivity) activity).shareToWhatsApp(video.getTitle() + "_" + video.getId() + ".mp4");
                        } else {
                            ((BaseActivity) activity).showMessage(activity.getResources().getString(R.string.error_network_no_internet));
                        }
                    }
                });

                // Delete only opens the activity's confirmation dialog; nothing is removed until
                // the user agrees.
                holder.mIVideoIvDeleteVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((DownloadActivity) activity).confirmDelete(video);
                            }
                        }
                );

                holder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Opening details needs a network connection; the whole Video goes
                                // along under the key pass_video_data.
                                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                                    Intent intent = new Intent(activity, VideoDetailsActivity.class);
                                    intent.putExtra("pass_video_data", video);
                                    activity.startActivity(intent);
                                } else {
                                    ((BaseActivity) activity).showMessage(activity.getString(R.string.error_network_no_internet));
                                }
                            }
                        }
                );
                break;
            default:
                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                // With an empty bannerId the cell stays as inflated and no AdView is attached.
                if (!SplashActivity.bannerId.equals("")) {
                    AdView adView = (AdView) items.get(position);
                    // A recycled card may still hold another position's banner, so its children
                    // are cleared first.
                    ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    // Remove the banner from its previous parent, if any.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    // Add the banner ad to the ad view.
                    adCardView.addView(adView);
                }
                break;
        }
    }

    /**
     * Only wraps the inflated banner card; the banner itself is added in onBindViewHolder.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Static holder whose annotated fields ButterKnife fills through
     * DownloadAdapter$ViewHolder_ViewBinding.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;
        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;
        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;
        @BindView(R.id.iVideo_txtVideoTitle)
        TextView mIVideoTxtVideoTitle;
        @BindView(R.id.iVideo_txtCategoryAndViewCount)
        TextView mIVideoTxtCategoryAndViewCount;
        @BindView(R.id.iVideo_txtLanguageTitle)
        TextView mIVideoTxtLanguageTitle;
        @BindView(R.id.iVideo_ivShareWhatsappListItem)
        ImageView mIVideoIvShareWhatsappListItem;
        @BindView(R.id.iVideo_ivDeleteVideo)
        ImageView mIVideoIvDeleteVideo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
