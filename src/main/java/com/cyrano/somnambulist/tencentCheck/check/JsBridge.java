/*
 * Relays two calls from JavaScript in a WebView to the app's listeners. getData forwards the
 * page's result string to the success listener, and closeAndroidUrl forwards to the close
 * listener; either listener may be null.
 */
package com.cyrano.somnambulist.tencentCheck.check;

import android.webkit.JavascriptInterface;

public class JsBridge {

    private CheckSuccessListener successListener;
    private CheckCloseListener closeListener;

    public JsBridge ( CheckSuccessListener successListener, CheckCloseListener closeListener ) {
        this.successListener = successListener;
        this.closeListener = closeListener;
    }

    /**
     * The annotation exposes this method to page script once the object is registered with
     * addJavascriptInterface; such calls arrive on a WebView background thread, not the UI thread,
     * so listeners that touch views must switch threads themselves.
     */
    @JavascriptInterface
    public void getData(String res) {
        if (successListener != null) {
            successListener.checkSuccess(res);
        }
    }

    @JavascriptInterface
    public void closeAndroidUrl() {
        if (closeListener != null) {
            closeListener.closeCheck();
        }
    }


}
