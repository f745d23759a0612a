/*
 * Shows an advertising page full-screen: the activity reads a URL from its launching intent, loads
 * it into a WebView built in code, and destroys that WebView when the activity ends.
 */
package com.cyrano.jcrb.advertising;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyrano.jcrb.BaseActivity;

/**
 * ClassName: AdvertisingWebviewActivity <br/>
 * Function: 广告页跳转<br/>
 */
public class AdvertisingWebviewActivity extends BaseActivity {
	/**
	 * Intent extra key; callers put the page URL under this name before starting the activity.
	 */
	public static final String ADVERTISING_URL = "ADVERTISING_URL";
	private WebView webview = null;
	private String url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra(ADVERTISING_URL);

		webview = new WebView(this);
		// Loading starts before the view is attached; the WebView is used directly as the whole
		// content view.
		webview.loadUrl(url);
		setContentView(webview);
	}

	@Override
	protected void onDestroy() {
		// Destroying the WebView releases its native resources; nulling the field drops the
		// activity's reference to it.
		if (webview != null) {
			webview.destroy();
			webview = null;
		}
		super.onDestroy();
	}
}
