/*
 * Shows whatever URL getUrl returns in a WebView with JavaScript and DOM storage enabled.
 * Subclasses override getUrl to read a different extra. Both the back image and
 * onBackPressedSupport go through the same history check. The WebView is destroyed when the
 * activity is.
 */
package com.cyrano.somnambulist.ui.activity.details;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;

/**
 * A web page (an ad's link, extra "theWebUrl") with the page's title; back goes back in the page's
 * history first.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private TextView tvTitle;

    @Override
    protected int getResId() {
        return R.layout.activity_web_view;
    }

    /** The page to show. */
    protected String getUrl() {
        // QRCodeWebActivity overrides this to read "html_URL"; the rest of the screen stays the
        // same.
        return getIntent().getStringExtra("theWebUrl");
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Keeps link navigation inside this WebView instead of opening an outside browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a loaded page reports its title, so the header follows
                // navigation within the page.
                tvTitle.setText(title);
            }
        });
    }

    @Override
    public void start() {
        // A null or empty URL loads nothing and leaves the page blank.
        if (!TextUtils.isEmpty(getUrl())) {
            mWebView.loadUrl(getUrl());
        }
    }

    @Override
    protected void initListener() {
        // The back image uses the same history-first path as the back action.
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    public void onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
