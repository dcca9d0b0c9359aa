/*
 * The library tab shows links to downloads and watch history and, when a banner id is set, a
 * banner ad 250 dp high. LibraryFragment_ViewBinding attaches both link views to onViewClicked.
 * That method opens the matching screen through BaseActivity.openActivity. The Unbinder returned
 * by ButterKnife.bind is released in onDestroyView.
 */
package com.welnevel.avitemplates.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.SplashActivity;
import com.welnevel.avitemplates.local.DownloadActivity;
import com.welnevel.avitemplates.local.WatchHistoryActivity;

public class LibraryFragment extends Fragment {
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_library, container, false);
        this.unbinder = ButterKnife.bind(this, root);
        // The ad is built only when SplashActivity.bannerId is non-empty. It is added to the
        // adMobView container and then loaded.
        if (!SplashActivity.bannerId.equals("")) {
            RelativeLayout adContainer = root.findViewById(R.id.adMobView);
            AdView adView = new AdView(getActivity(), SplashActivity.bannerId,
                    AdSize.RECTANGLE_HEIGHT_250);
            adContainer.addView(adView);
            adView.loadAd();
        }
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning this on makes onPrepareOptionsMenu run, and that method expects the menu to
        // contain main_search.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.main_search).setVisible(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    /**
     * The annotation lists no ids; the binding class attaches this method to the download and
     * watch-history views.
     */
    @OnClick
    public void onViewClicked(View view) {
        // Only the download and watch-history ids open screens. Each does nothing when getActivity() is
        // null, and any other id is ignored.
        switch (view.getId()) {
            case R.id.fLibrary_lblDownload:
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).openActivity(DownloadActivity.class);
                    return;
                }
                return;
            case R.id.fLibrary_lblWatchHistory:
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).openActivity(WatchHistoryActivity.class);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
