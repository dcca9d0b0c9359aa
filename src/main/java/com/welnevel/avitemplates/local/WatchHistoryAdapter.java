/*
 * Shows watch history as a list that alternates banner ads and videos, with both kept in one
 * Object list. The view type comes only from the position's parity: even positions are cast to
 * AdView and odd ones to VideoListResponse.Video. The caller must therefore build the list so that
 * it starts with an ad and alternates, or a cast fails on bind. Video rows open the details screen
 * on a thumbnail tap and call back into WatchHistoryActivity to delete the video.
 */
package com.welnevel.avitemplates.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.videodetails.VideoDetailsActivity;

import java.util.ArrayList;

public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Activity activity;
  /**
   * Kept by reference, not copied, so changes the caller makes to this list show through
   * getItemCount and onBindViewHolder.
   */
  private ArrayList<Object> items;

  private final int VIEW_TYPE_NORMAL = 0;
  private final int VIEW_TYPE_AD = 1;

  public WatchHistoryAdapter(Activity activity, ArrayList<Object> items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  // Even positions hold banner ads, odd positions hold videos
  @Override
  public int getItemViewType(int position) {
    // Position 0 gives 0 % 2 == 0, so VIEW_TYPE_AD; position 3 gives 1, so VIEW_TYPE_NORMAL.
    return (position % 2 == 0) ? VIEW_TYPE_AD : VIEW_TYPE_NORMAL;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type other than VIEW_TYPE_NORMAL gets the banner layout.
    if (viewType != VIEW_TYPE_NORMAL) {
      // attachToRoot is false because RecyclerView adds the item view to the parent itself.
      View bannerView = LayoutInflater.from(activity).inflate(R.layout.banner_ads, parent, false);
      return new AdViewHolder(bannerView);
    }
    View view = LayoutInflater.from(activity).inflate(R.layout.list_item_video_new, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

    // The type is worked out again from the position with the same parity rule, so it matches the
    // holder class built in onCreateViewHolder.
    switch (getItemViewType(position)) {
      case VIEW_TYPE_NORMAL:

        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so that both click listeners below capture this row's video.
        final VideoListResponse.Video video = (VideoListResponse.Video) items.get(position);
        viewHolder.mIVideoTxtVideoTitle.setText(video.getTitle());
        viewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);

        // The language field is reused as a remove control: it shows the remove text, and tapping
        // it hands the video to the host activity for deletion.
        viewHolder.mIVideoTxtLanguageTitle.setText(R.string.remove);
        viewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);

        // The thumbnail URL is a fixed prefix plus the video's thumbnail path, and the same
        // placeholder is used for both loading and error.
        BaseActivity.loadImage(activity, viewHolder.mIVideoIvThumbVideo, "http://images.example/public" + video.getThumbnail(),
                R.drawable.image_placeholder, R.drawable.image_placeholder);

        // The cast means this adapter must be hosted by a WatchHistoryActivity, or the tap throws
        // ClassCastException.
        viewHolder.mIVideoTxtLanguageTitle.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            ((WatchHistoryActivity)activity).deleteVideo(video);
          }
        });

        viewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Without a network, a message is shown instead of opening details; the video travels
            // under the "pass_video_data" extra.
            if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
              Intent intent = new Intent(activity, VideoDetailsActivity.class);
              intent.putExtra("pass_video_data", video);
              activity.startActivity(intent);
            } else {
              ((BaseActivity) activity).showMessage(activity.getString(R.string.error_network_no_internet));
            }
          }
        });
        break;

      case VIEW_TYPE_AD:
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        // With an empty banner id, the container is left as it is and no AdView is attached.
        if (!SplashActivity.bannerId.equals("")) {
          AdView adView = (AdView) items.get(position);
          ViewGroup adContainer = (ViewGroup) adViewHolder.itemView;
          // A recycled container may still hold an earlier ad, so it is emptied before the new one
          // goes in.
          if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
          }
          // A view can have only one parent, and addView throws if the AdView is still attached to
          // the container it was bound to earlier.
          if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
          }
          adContainer.addView(adView);
        }
        break;

      default:
        break;
    }
  }

  /**
   * Has no fields; its item view is itself the container that the AdView is added to.
   */
  public class AdViewHolder extends RecyclerView.ViewHolder {
    AdViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Its fields are filled by ButterKnife.bind in the constructor.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iVideo_ivThumbVideo) ImageView mIVideoIvThumbVideo;
    @BindView(R.id.iVideo_lblVideoOfTheDay) TextView mIVideoLblVideoOfTheDay;
    @BindView(R.id.iVideo_flVideoThumbImgHolder) FrameLayout mIVideoFlVideoThumbImgHolder;
    @BindView(R.id.iVideo_txtVideoTitle) TextView mIVideoTxtVideoTitle;
    @BindView(R.id.iVideo_txtCategoryAndViewCount) TextView mIVideoTxtCategoryAndViewCount;
    @BindView(R.id.iVideo_txtLanguageTitle) TextView mIVideoTxtLanguageTitle;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
