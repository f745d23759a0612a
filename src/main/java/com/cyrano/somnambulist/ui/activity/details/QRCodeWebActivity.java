package com.cyrano.somnambulist.ui.activity.details;

/**
 * The web page of a scanned code or a push (extra "html_URL").
 */
public class QRCodeWebActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("html_URL");
    }
}
