/*
 * A callback contract for a photo crop flow. The handler receives the cropped image URI, a cancel,
 * or a failure message, and supplies the activity and crop settings.
 */
package com.cyrano.jcrb.view.photo;

import android.app.Activity;
import android.net.Uri;

public interface CropHandler {

	public void onPhotoCropped(Uri uri);
	
	public void onCropCancel();
	
	public void onCropFailed(String message);
	
	public Activity getContext();
	
	public CropParams getCropParams();
	
}
