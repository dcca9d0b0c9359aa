/*
 * Lists the image files in the WhatsApp status folder on external storage as a two-column grid,
 * with pull-to-refresh and an empty-state message. onCreateView binds the views and fills
 * statusList through loadImages. It then passes that same list to an ImageAdapter. A refresh
 * empties the list, reloads it and notifies the adapter. loadImages, updateEmptyView and
 * showEmptyState use the bound views, so they may run only between onCreateView and onDestroyView.
 */
package com.welnevel.avitemplates.status;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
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

public class TabImages extends Fragment {

    @BindView(R.id.tImage_rvImagesList)
    RecyclerView mTImageRvImagesList;
    @BindView(R.id.tImage_srlImageView)
    SwipeRefreshLayout mTImageSrlImageView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    /**
     * Shared with the adapter by reference; it is filled and cleared in place and is not replaced
     * after onCreateView.
     */
    public ArrayList<SerializedVideo> statusList;
    ImageAdapter adapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_image, container, false);
        unbinder = ButterKnife.bind(this, view);

        statusList = new ArrayList<>();
        // loadImages runs before the adapter exists, so the notifyDataSetChanged below is what
        // makes the first results appear.
        loadImages();

        adapter = new ImageAdapter(getActivity(), statusList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getActivity(), R.dimen.photos_list_spacing);
        mTImageRvImagesList.addItemDecoration(itemDecoration);
        mTImageRvImagesList.setLayoutManager(layoutManager);
        mTImageRvImagesList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mTImageRvImagesList.getItemAnimator()).setSupportsChangeAnimations(false);
        mTImageRvImagesList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        updateEmptyView();

        mTImageSrlImageView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mTImageSrlImageView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The null checks skip a refresh that arrives after unbind has nulled the list
                // view.
                if (mTImageRvImagesList != null && adapter != null) {
                    // Recycled holders are dropped so no stale item view is reused during the
                    // reload.
                    mTImageRvImagesList.getRecycledViewPool().clear();
                    // The list is emptied and the adapter notified before reloading, so the grid
                    // never shows rows whose entries are gone.
                    statusList.clear();
                    adapter.notifyDataSetChanged();
                    loadImages();
                    updateEmptyView();
                }
            }
        });

        return view;
    }

    public void loadImages() {
        // The spinner is stopped as soon as loading begins, so a pull-to-refresh ends here.
        mTImageSrlImageView.setRefreshing(false);
        // When storage is not usable, nothing is added here; updateEmptyView then shows the empty
        // state for the empty list.
        if (StorageUtils.isExternalStorageUsable()) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
            File statusDirectory = new File(path);
            if (statusDirectory.isDirectory()) {

                File[] files = statusDirectory.listFiles();
                if (files == null || files.length == 0) {
                    showEmptyState();
                } else {
                    for (int i = 0; i < files.length; i++) {
                        // This is a substring test, not a suffix test: "a.jpg.tmp" is accepted,
                        // while "A.JPG" is not.
                        if (files[i].getName().contains(".jpg") || files[i].getName().contains(".jpeg") || files[i].getName().contains(".png")) {
                            SerializedVideo image = new SerializedVideo();
                            image.setName(files[i].getName());
                            image.setPath(files[i].getAbsolutePath());
                            statusList.add(image);
                        }
                        // This runs after every file, so the error view's final state follows the
                        // count after the last file. For example, with files [x.png, y.mp4], the
                        // list holds 1 entry and the view stays hidden.
                        if (statusList.size() == 0) {
                            showEmptyState();
                        } else {
                            mErrorView.setVisibility(View.GONE);
                        }

                    }
                }
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * An empty list shows the empty state without a retry button; otherwise only the spinner is
     * stopped. In both cases the adapter is notified.
     */
    private void updateEmptyView() {
        if (statusList.size() == 0) {
            showEmptyState();
            mErrorView.setRetryButtonVisible(false);
        } else {
            mTImageSrlImageView.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showEmptyState() {
        mTImageSrlImageView.setRefreshing(false);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImageVisibility(View.GONE);
        mErrorView.setTitle(getString(R.string.no_image_found));
        // The subtitle is blanked so that only the no-image title shows.
        mErrorView.setSubtitle("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
