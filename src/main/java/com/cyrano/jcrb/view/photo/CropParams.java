/*
 * Holds the Uri the camera writes to, which CropHelper reads back after capture.
 */
package com.cyrano.jcrb.view.photo;

import android.net.Uri;

/**
 * 头像照片的参数：拍照时照片保存的位置
 */
public class CropParams {
	public Uri uri;

	public CropParams(Uri uri) {
		this.uri = uri;
	}
}
