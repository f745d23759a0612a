/*
 * A loading dialog that shows an animated GIF in the center of the screen and closes itself as
 * soon as its window loses focus.
 */
package com.cyrano.jcrb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.ant.liao.GifView;
import com.cyrano.zgjtb1.R;

public class CustomProgressDialog extends Dialog {
	private GifView gif_download = null;

	/**
	 * Both constructors ignore their second argument and always apply
	 * R.style.CustomProgressDialog.
	 */
	public CustomProgressDialog(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
	}
	public CustomProgressDialog(Context context, String strMessage) {
		super(context, R.style.CustomProgressDialog);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the GifView lookup below returns null.
		this.setContentView(R.layout.progress_dialog_layout);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		gif_download = (GifView) findViewById(R.id.gif_download);
		gif_download.setGifImage(R.drawable.loading_net);
		
	}
	
	/**
	 * Any focus loss, such as another window coming to the front, dismisses the dialog.
	 */
	public void onWindowFocusChanged(boolean hasFocus){
		if(!hasFocus){
			dismiss();
		}
	}

}
