/*
 * Feeds a paged list of videos to a RecyclerView, with a spinner row at the end while more videos
 * load. showLoader sets the loading flag and appends a placeholder entry; hideLoader clears the
 * flag and removes that placeholder if it is still last. Each normal row shows title, category,
 * view count and language, and may carry a banner ad. A tap hands the row's position to whichever
 * of the two fragments or the activity was supplied.
 */
package com.welnevel.avitemplates.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.SplashActivity;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.category.HomeFragment;
import com.welnevel.avitemplates.category.PopularFragment;
import com.welnevel.avitemplates.category.VideoListActivity;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    private ArrayList<VideoListResponse.Video> videos;
    /**
     * Click targets: the home fragment wins if non-null, then the popular one; with both null, the
     * activity must be a VideoListActivity.
     */
    HomeFragment homeFragment;
    PopularFragment popularFragment;
    /**
     * Set by showLoader and cleared by hideLoader; while true, the last row is drawn as the
     * spinner.
     */
    private boolean loading = false;

    public VideoAdapter(Activity activity, ArrayList<VideoListResponse.Video> videos, HomeFragment homeFragment, PopularFragment popularFragment) {
        this.activity = activity;
        this.videos = videos;
        this.homeFragment = homeFragment;
        this.popularFragment = popularFragment;

    }


    private VideoListResponse.Video getVideoAt(int position) {
        return videos.get(position);
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means spinner: with 10 items and loading set, position 9 returns 1 and positions
        // 0 to 8 return 0. The placeholder's own viewType field is not consulted here.
        return (position == videos.size() - 1 && loading) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
                return new ViewHolder(view);
            case 1:
            default:
                view = LayoutInflater.from(activity).inflate(R.layout.item_progress, parent, false);
                return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, final int position) {
        // Spinner rows get nothing bound; only type 0 rows hold the content views.
        if (getItemViewType(position) == 0) {
            ViewHolder viewHolder = (ViewHolder) viewHolderBase;
            final VideoListResponse.Video video = videos.get(position);
            viewHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
            viewHolder.mIVideoTxtCategoryAndViewCount.setText(String.format("%s • %s views", video.getCategoryName(), video.getView()));
            viewHolder.mIVideoTxtLanguageTitle.setText(video.getLanguageName());
            // Only the value 1 shows the video-of-the-day label; any other value, including the
            // default 0, hides it, which also resets a recycled row.
            if (video.getVideoOfDay() == 1) {
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
            }

            BaseActivity.loadImage(activity,
                    viewHolder.mIVideoIvThumbVideo,
                    "http://media.example/public" + video.getThumbnail(),
                    R.drawable.image_placeholder, R.drawable.image_placeholder);
            // A new listener replaces the one from any earlier bind, and it uses the position
            // passed to this bind.
            viewHolder.mFrameViewClicked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked at tap time, not at bind time; without a connection
                    // only a message is shown, and the activity is cast to BaseActivity for it.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (homeFragment != null)
                            homeFragment.openVideoDetails(position);
                        else if (popularFragment != null)
                            popularFragment.openVideoDetails(position);
                        else
                            ((VideoListActivity) activity).openVideoDetails(position);
                    } else
                        ((BaseActivity) activity).showMessage(activity.getString(R.string.error_network_no_internet));
                }
            });

            // A recycled row still holds the banner of its earlier bind.
            for (int i = 0; i < viewHolder.mAdMobView.getChildCount(); i++) {
                ((AdView) viewHolder.mAdMobView.getChildAt(i)).destroy();
            }
            // Removing the views after destroying them leaves the container empty, so a row that
            // gets no banner this time shows none.
            viewHolder.mAdMobView.removeAllViews();
            // Every third item carries a banner ad when a placement id is set
            if ((position % 3) == 2 && !SplashActivity.bannerId.equals("")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mAdMobView.getLayoutParams();
                // setMargins takes raw pixel values, so these are 16 pixels, not 16 dp.
                layoutParams.setMargins(0, 16, 0, 16);
                // A fresh 250-high rectangle banner is made for each qualifying bind; the loop
                // above destroys it on the next bind of this holder.
                AdView adView = new AdView(activity, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
                viewHolder.mAdMobView.addView(adView);
                adView.loadAd();
                viewHolder.mAdCardView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mAdCardView.setVisibility(View.GONE);
            }

        }
    }

    public void addVideo(VideoListResponse.Video video) {
        videos.add(video);
        // Each insert is announced on its own at the new last index, so adding 20 videos issues 20
        // notifyItemInserted calls.
        notifyItemInserted(videos.size() - 1);
    }

    public void addVideos(List<VideoListResponse.Video> videos) {
        for (VideoListResponse.Video video : videos) {
            addVideo(video);
        }
    }

    public void showLoader() {
        loading = true;
        // The placeholder carries viewType 2 so that hideLoader can recognise it; loading is set
        // first, so the new last row is drawn as the spinner.
        addVideo(new VideoListResponse.Video(2));
    }

    public void hideLoader() {
        loading = false;

        // On an empty list there is nothing to remove, but the flag has already been cleared.
        if (videos.size() == 0) return;
        int position = videos.size() - 1;
        VideoListResponse.Video video = getVideoAt(position);

        // Only a trailing placeholder is removed; if real videos were appended after showLoader,
        // the placeholder stays where it is.
        if (video != null && video.getViewType() == 2) {
            videos.remove(position);
            notifyItemRemoved(position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;

        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;

        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;

        @BindView(R.id.iVideo_flItemClicked)
        FrameLayout mFrameViewClicked;

        @BindView(R.id.iVideo_txtVideoTitle)
        TextView mIVideoTxtVideoTitle;

        @BindView(R.id.iVideo_txtCategoryAndViewCount)
        TextView mIVideoTxtCategoryAndViewCount;

        @BindView(R.id.iVideo_txtLanguageTitle)
        TextView mIVideoTxtLanguageTitle;

        @BindView(R.id.adMobView)
        RelativeLayout mAdMobView;

        @BindView(R.id.ad_card_view)
        LinearLayout mAdCardView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
