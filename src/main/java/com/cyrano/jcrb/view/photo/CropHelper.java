/*
 * Builds the camera Intent and routes an activity result to a CropHandler. Camera or gallery
 * results become onPhotoCropped, onCropCancel or onCropFailed, and results for any other request
 * code are ignored.
 */
package com.cyrano.jcrb.view.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyrano.jcrb.utils.UtilsPhoto;

/**
 * 头像照片：拍照的Intent，以及把拍照（REQUEST_CAMERA）或相册（UtilsPhoto.REQUEST_PICK）的结果交给CropHandler
 */
public class CropHelper {
	/** PortraitDialog 拍照的请求码 */
	public static final int REQUEST_CAMERA = 128;

	public static Intent buildCaptureIntent(Uri uri) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
	}

	public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CAMERA && requestCode != UtilsPhoto.REQUEST_PICK) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			handler.onCropCancel();
		} else if (requestCode == REQUEST_CAMERA) {
			// With EXTRA_OUTPUT the camera writes the photo to that Uri, so the Uri is read back
			// from the handler's CropParams instead of from data.
			handler.onPhotoCropped(handler.getCropParams().uri);
		} else if (data != null && data.getData() != null) {
			handler.onPhotoCropped(data.getData());
		} else {
			handler.onCropFailed("没有选择图片");
		}
	}
}
