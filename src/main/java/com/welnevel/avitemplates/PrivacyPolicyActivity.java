/*
 * Shows the privacy policy page in a WebView after a network check, with an error view and retry
 * button when offline. Its WebClient shows the loader as a page starts and hides it when the page
 * finishes. It keeps every link inside the WebView, and back presses step through page history
 * first.
 */
package com.welnevel.avitemplates;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.widget.ErrorView;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aPrivacy_wvPrivacy)
    WebView mAPrivacyWvPrivacy;

    /**
     * Display settings are applied after loadUrl; overview mode with a wide viewport scales the
     * page to the screen width, and zoom controls are off.
     */
    private void loadPage(String url) {
        mAPrivacyWvPrivacy.loadUrl(url);
        mAPrivacyWvPrivacy.getSettings().setLoadWithOverviewMode(true);
        mAPrivacyWvPrivacy.getSettings().setUseWideViewPort(true);
        mAPrivacyWvPrivacy.getSettings().setBuiltInZoomControls(false);
        mAPrivacyWvPrivacy.getSettings().setDisplayZoomControls(false);
        mAPrivacyWvPrivacy.setScrollbarFadingEnabled(true);
    }

    /**
     * The message resource is unused; only the loader's visibility changes.
     */
    public void showLoader(int messageRes) {
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.privacy_policy));
        // JavaScript and the client are set before the first loadPage, so they already apply to
        // that load.
        mAPrivacyWvPrivacy.getSettings().setJavaScriptEnabled(true);
        mAPrivacyWvPrivacy.setWebViewClient(new WebClient());
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
            loadPage("https://policy-pages.example/home");
        else showErrorView();

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // On retry the error view is hidden, then either a load starts or showErrorView
                // brings the view back.
                mErrorView.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
                    loadPage("https://policy-pages.example/home");
                else showErrorView();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the WebView can go back; on the first page it falls through
        // and the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mAPrivacyWvPrivacy.canGoBack()) {
            mAPrivacyWvPrivacy.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showErrorView() {
        // Hiding the loader keeps it from staying visible behind the error view.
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link, including ones to other sites, loads in this WebView; returning true
            // stops the system from also opening it.
            view.loadUrl(url);
            return true;
        }
    }
}
