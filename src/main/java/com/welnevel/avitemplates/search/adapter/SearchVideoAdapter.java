/*
 * Renders videos as cards with a thumbnail, title, category and view count, language, an optional
 * video-of-the-day label, and a banner ad in every third row. There is one view type, so every row
 * comes from the same layout. The list is held by reference and not copied, so the count and the
 * bound rows always read the caller's current list. Banners are created on each bind from
 * SplashActivity's banner id, after any banner left in a recycled row has been destroyed.
 */
package com.welnevel.avitemplates.search.adapter;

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
import com.welnevel.avitemplates.category.model.VideoListResponse;

import java.util.ArrayList;

public class SearchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the sole view type, and getItemViewType returns it for every position, so the type
     * check in onBindViewHolder always passes.
     */
    private static final int TYPE_NORMAL = 0;
    private Activity activity;
    private ArrayList<VideoListResponse.Video> videos;

    public SearchVideoAdapter(Activity activity, ArrayList<VideoListResponse.Video> videos)
    {
        this.activity = activity;
        this.videos = videos;

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_NORMAL) {
            ViewHolder viewHolder = (ViewHolder) holder;
            VideoListResponse.Video video = videos.get(position);

            viewHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
            // Category name and view value are joined with a bullet: "Music" and 1200 give "Music
            // • 1200 views".
            viewHolder.mIVideoTxtCategoryAndViewCount.setText(String.format("%s \u2022 %s views", video.getCategoryName(), video.getView()));
            viewHolder.mIVideoTxtLanguageTitle.setText(video.getLanguageName());
            // Only exactly 1 shows the label; any other value hides it with GONE, which also frees
            // its space.
            if (video.getVideoOfDay() == 1) {
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
            }
            // The thumbnail path is appended to the fixed base with no separator added here.
            BaseActivity.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://media.example/public" + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
            // A recycled row still holds the banner of its earlier bind.
            for (int i = 0; i < viewHolder.mAdMobView.getChildCount(); i++) {
                ((AdView) viewHolder.mAdMobView.getChildAt(i)).destroy();
            }
            // Each old banner is destroyed before it is detached. The cast holds only because
            // every child in this container is added below as an AdView.
            viewHolder.mAdMobView.removeAllViews();
            // position % 3 == 2 selects positions 2, 5, 8 and so on, one row in three. An empty
            // banner id hides the ad card, and so does any other position.
            if ((position % 3) == 2 && !SplashActivity.bannerId.equals("")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mAdMobView.getLayoutParams();
                // Margins go onto the container's existing params, which must be LinearLayout
                // params for the cast to work, and setMargins takes pixels, not dp.
                layoutParams.setMargins(0, 16, 0, 16);
                AdView adView = new AdView(activity, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
                viewHolder.mAdMobView.addView(adView);
                adView.loadAd();
                viewHolder.mAdCardView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mAdCardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The holder is static, unlike the holders in the other adapters, so it keeps no reference to
     * the adapter. Its fields are filled by SearchVideoAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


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


        @BindView(R.id.ad_card_view)
        LinearLayout mAdCardView;


        @BindView(R.id.adMobView)
        RelativeLayout mAdMobView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
