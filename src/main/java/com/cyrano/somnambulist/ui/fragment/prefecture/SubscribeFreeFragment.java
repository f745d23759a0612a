/*
 * Hosts a WebView that loads the link given to newInstance, renames the host activity's title from
 * keywords in each URL, and routes some payment addresses. initView reads the "link" and "title"
 * arguments, configures the WebView and loads the page. initListener installs the WebViewClient,
 * which relies on the mWebView that initView set. The host can call onBackPressed to step back
 * through web history before leaving.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.ui.activity.PrefectSortsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 订阅页面，使用WebView加载传入的链接
 */
public class SubscribeFreeFragment extends BaseFragment {


    /**
     * Set only in initView, and only when both arguments and the root view exist.
     */
    private WebView mWebView;
    private String mTitle;

    public static SubscribeFreeFragment newInstance(String title, String mLink) {
        SubscribeFreeFragment fragment = new SubscribeFreeFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in initView.
        args.putString("link", mLink);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe_free;
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        if (getArguments() != null && getView() != null) {
            String mLink = getArguments().getString("link");
            mTitle = getArguments().getString("title");
            mWebView = getView().findViewById(R.id.webview);
            // When offline, the WebView is neither configured nor loaded, so only a toast appears.
            if (NetworkUtils.isConnected()) {
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSettings.setBlockNetworkImage(false);
                webSettings.setDefaultTextEncodingName("UTF-8");
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebChromeClient(new WebChromeClient());
                mWebView.loadUrl(mLink);
            } else {
                ToastUtils.showShort("请检查网络连接...");
            }
        }
    }

    @Override
    protected void initListener() {
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("webtrace1", url);
                String u = Uri.parse(url).toString();
                // The keywords are tested in order and the first match wins. For example, a URL
                // containing both "address" and "pay" gets the address title.
                if (u.contains("address")) {
                    updateTitle(getString(R.string.title_address));
                } else if (u.contains("pay")) {
                    updateTitle(getString(R.string.title_order));
                } else if (u.contains("ordering")) {
                    updateTitle(mTitle);
                } else if (u.contains("activity")) {
                    updateTitle(mTitle);
                } else if (u.contains("issueOrder")) {
                    updateTitle(mTitle);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String u = Uri.parse(url).toString();
                LogUtils.i("webtrace2", url);
                // Same keyword chain as onPageFinished, so the title already changes when a
                // navigation starts.
                if (u.contains("address")) {
                    updateTitle(getString(R.string.title_address));
                } else if (u.contains("pay")) {
                    updateTitle(getString(R.string.title_order));
                } else if (u.contains("ordering")) {
                    updateTitle(mTitle);
                } else if (u.contains("activity")) {
                    updateTitle(mTitle);
                } else if (u.contains("issueOrder")) {
                    updateTitle(mTitle);
                } else if (u.contains("gobackapp") || u.contains("godbackapp")) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                // The WebView cannot load this scheme, so the link goes to an outside app and true
                // is returned; if no app handles it, the error is only logged.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("webtrace2", e);
                    }
                    return true;
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    // This payment page is loaded again with a Referer header. Returning true
                    // stops the WebView from continuing its own load.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://m.reader-app.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                // false lets the WebView load every other URL itself.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不继续加载
            }
        });
    }

    @Override
    protected void lazyLoadData() {

    }

    private void updateTitle(String title) {
        // Only a PrefectSortsActivity host receives title changes; any other host ignores them.
        if (getActivity() != null && getActivity() instanceof PrefectSortsActivity) {
            ((PrefectSortsActivity) getActivity()).updateTitle(title);
        }
    }

    /**
     * Returns true when it consumed the back press by going back a page, so the host should then
     * skip its own handling.
     */
    public boolean onBackPressed() {
        //点击返回时，webview能后退则返回上一网页
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
