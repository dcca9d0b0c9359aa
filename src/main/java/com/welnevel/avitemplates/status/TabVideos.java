/*
 * Scans a fixed statuses folder on external storage for .mp4 files. For each one it builds a
 * StatusItem with the name, the path and a frame thumbnail, and shows them in a two-column grid.
 * The scan runs when the view is first created and on every pull-to-refresh, replacing the list
 * and the adapter each time. When nothing is found, the error view shows a no-videos message.
 * Thumbnails are made on the calling thread, so a scan takes longer the more videos there are.
 */
package com.welnevel.avitemplates.status;

import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.utils.StorageUtils;
import com.welnevel.avitemplates.widget.ErrorView;
import com.welnevel.avitemplates.widget.SpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the video (.mp4) files of the statuses folder on external storage in a two-column grid
 * with a frame of each as its thumbnail, with pull-to-refresh and an empty state.
 */
public class TabVideos extends Fragment {

    @BindView(R.id.tVideo_rvVideosList)
    RecyclerView mTVideoRvVideosList;
    @BindView(R.id.tVideo_srlVideoView)
    SwipeRefreshLayout mTVideoSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    /**
     * Public and reused across scans; each scan clears it first.
     */
    public ArrayList<StatusItem> statusList = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Two columns; the decoration adds the gaps between the cells.
        mTVideoRvVideosList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTVideoRvVideosList.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.photos_list_spacing));
        mTVideoSrlVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mTVideoSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the rescan once the views have been unbound.
                if (mTVideoRvVideosList != null) {
                    loadVideos();
                }
            }
        });
        loadVideos();
        return view;
    }

    /**
     * Rescans the folder; VideoAdapter copies the list when it is made, so each scan gets a new
     * adapter.
     */
    public void loadVideos() {
        // Stops the spinner at once, because the scan below runs synchronously.
        mTVideoSrlVideoView.setRefreshing(false);
        statusList.clear();
        // listFiles gives null when the folder is missing or cannot be read; the check below
        // covers that.
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/").listFiles();
        // Items are added only when storage is usable and the listing succeeded.
        if (StorageUtils.isExternalStorageUsable() && files != null) {
            for (File file : files) {
                // The check is case-sensitive: "a.mp4" is listed, while "a.MP4" is not.
                if (file.getName().endsWith(".mp4")) {
                    StatusItem item = new StatusItem();
                    item.setName(file.getName());
                    item.setPath(file.getAbsolutePath());
                    // A file that cannot be decoded gets a null thumbnail but is still listed.
                    item.setThumbnail(ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND));
                    statusList.add(item);
                }
            }
        }
        // A new adapter on every scan, as the method comment requires.
        mTVideoRvVideosList.setAdapter(new VideoAdapter(getActivity(), statusList));
        if (statusList.size() == 0) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            // With no subtitle, no image and no retry button, pulling to refresh is the only way
            // to rescan from the empty state.
            mErrorView.setSubtitle("");
            mErrorView.setRetryButtonVisible(false);
        } else {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which the refresh guard above checks.
        unbinder.unbind();
    }
}
