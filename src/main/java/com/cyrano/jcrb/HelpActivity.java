/*
 * Shows a help page in a WebView with no title bar, loading an address taken from the person
 * preferences; a close image finishes the activity.
 */
package com.cyrano.jcrb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.cyrano.zgjtb1.R;
import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.PersonUtil;

/**
 * 
 * 使用说明
 */
public class HelpActivity extends BaseActivity{
	private WebView webview_help;
	private ImageView img_close;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because a window feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		init();
	}
	
	private void init(){
		webview_help = (WebView)findViewById(com.cyrano.zgjtb1.R.id.webview_help);
		img_close = (ImageView)findViewById(com.cyrano.zgjtb1.R.id.img_close);
		
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webview_help.setWebViewClient(new WebViewClient());
		SharedPreferences sharedPreferences = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		String help_doc_url = sharedPreferences.getString(Global.HELP_DOC_URL, null);
		System.out.println("---------help_doc_url--" + help_doc_url);
		// With no stored URL nothing is loaded, and the WebView stays blank.
		if(help_doc_url != null){
			webview_help.loadUrl(help_doc_url);
		}
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
}
