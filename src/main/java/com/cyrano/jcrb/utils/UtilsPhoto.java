/*
 * Starts the system image picker from a given activity; the chosen image comes back to that
 * activity's onActivityResult with requestCode REQUEST_PICK.
 */
package com.cyrano.jcrb.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 从相册选择图片（结果按 REQUEST_PICK 回到该Activity的onActivityResult）
 */
public class UtilsPhoto {
	public static final int REQUEST_PICK = 2;
	/**
	 * Stateless shared instance; it holds no activity reference.
	 */
	private static final UtilsPhoto INSTANCE = new UtilsPhoto();

	public static UtilsPhoto getInstance() {
		return INSTANCE;
	}

	public void selectPicture(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}
}
