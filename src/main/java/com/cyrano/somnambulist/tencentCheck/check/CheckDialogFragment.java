/*
 * Shows a dialog whose WebView loads the check page URL from the app config, with JavaScript
 * enabled. The JsBridge it registers receives an inner success callback and the fragment itself as
 * the close listener. Both callbacks post to a Handler on the main looper before reaching the
 * caller's listener or dismissing. The listener is attached after newInstance through the chained
 * setSuccessListener; if it is left null, results are dropped.
 */
package com.cyrano.somnambulist.tencentCheck.check;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.AppInfoManager;

/**
 * The captcha: the check page from the app config in a WebView, with JsBridge as window.android.
 * The page hands its result ({"ret":0,"ticket":..,"randstr":..}) to the success listener through
 * getData; closeAndroidUrl closes the dialog. The page calls in on its own thread, so both are
 * passed on on the main thread.
 */
public class CheckDialogFragment extends BaseDialogFragment implements CheckCloseListener {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CheckSuccessListener mSuccessListener;

    public static CheckDialogFragment newInstance() {
        return new CheckDialogFragment();
    }

    /**
     * Returns this so it can be chained after newInstance. The field is read only when a result is
     * delivered, so the listener can also be set after the view is built.
     */
    public CheckDialogFragment setSuccessListener(CheckSuccessListener successListener) {
        mSuccessListener = successListener;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_check;
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips sizing when the dialog or its window is absent. Otherwise the dialog is full
        // width, with its height taken from the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView(View view) {
        WebView webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(new CheckSuccessListener() {
            @Override
            public void checkSuccess(final String result) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check is done at delivery time, so a listener removed or never set
                        // leaves the result unused.
                        if (mSuccessListener != null) mSuccessListener.checkSuccess(result);
                    }
                });
            }
        }, this), "android");
        webView.loadUrl(AppInfoManager.getCheckH5Url());
    }

    @Override
    public void closeCheck() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Allows state loss because the posted dismissal may run after the host has saved
                // its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }
}
