/*
 * Shows the developer's store listing in a WebView after a network check. When offline, an error
 * view appears, and its retry button hides the view and checks again. The WebClient shows the
 * loader when each page starts and hides it when the page finishes. It sends store links that
 * carry a query to a market intent and keeps other links inside the WebView. Back presses step
 * through the WebView's history before leaving the activity.
 */
package com.welnevel.avitemplates;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.widget.ErrorView;

public class MoreAppActivity extends BaseActivity {
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aMore_wvMoreApp)
    WebView mAMoreWvMoreApp;

    /**
     * These settings are applied after loadUrl; overview mode with a wide viewport fits the page
     * to the screen width, and zoom controls stay off.
     */
    private void loadPage(String url) {
        mAMoreWvMoreApp.loadUrl(url);
        mAMoreWvMoreApp.getSettings().setLoadWithOverviewMode(true);
        mAMoreWvMoreApp.getSettings().setUseWideViewPort(true);
        mAMoreWvMoreApp.getSettings().setBuiltInZoomControls(false);
        mAMoreWvMoreApp.getSettings().setDisplayZoomControls(false);
        mAMoreWvMoreApp.setScrollbarFadingEnabled(true);
    }

    /**
     * messageRes is unused; only the loader's visibility changes.
     */
    public void showLoader(int messageRes) {
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.more_app));
        // JavaScript and the client are set before the first loadPage, so they already apply to
        // that first load.
        mAMoreWvMoreApp.getSettings().setJavaScriptEnabled(true);
        mAMoreWvMoreApp.setWebViewClient(new WebClient());
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
            loadPage("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
        else showErrorView();

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // The error view is hidden first, so it stays hidden only if a page load actually
                // starts; otherwise showErrorView brings it back.
                mErrorView.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
                    loadPage("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                else showErrorView();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the activity handles it
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mAMoreWvMoreApp.canGoBack()) {
            mAMoreWvMoreApp.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showErrorView() {
        // Hiding the loader keeps it from showing behind the error view.
        hideLoader();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(getString(R.string.error_view_retry));
        mErrorView.setRetryButtonVisible(true);
    }

    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }


    public class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoader();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoader(R.string.please_wait);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The base class passes the request's URL to the string overload below, so both entry
            // points share its routing.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Play Store links with a query are opened in the Play Store app
            if (url.contains("play.google.com") && url.contains("?")) {
                try {
                    String urlQueryString = url.substring(url.lastIndexOf("?"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details" + urlQueryString));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // With no activity to take the market intent, the same link loads in this
                    // WebView instead.
                    mAMoreWvMoreApp.loadUrl(url);
                    return false;
                }
            }
            // Any other link stays in this WebView; returning true stops the system from opening
            // it elsewhere.
            view.loadUrl(url);
            return true;
        }
    }
}
