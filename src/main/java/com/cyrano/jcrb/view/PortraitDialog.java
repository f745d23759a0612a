/*
 * A centered dialog that lets the user pick a new portrait from the gallery or from the camera.
 * Either choice starts the matching external flow for the owning PersonActivity and then closes
 * the dialog. Results come back to that activity, not to this dialog.
 */
package com.cyrano.jcrb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrano.jcrb.person.PersonActivity;
import com.cyrano.jcrb.utils.UtilsPhoto;
import com.cyrano.jcrb.view.photo.CropHelper;
import com.cyrano.jcrb.view.photo.CropParams;
import com.cyrano.zgjtb1.R;

public class PortraitDialog extends Dialog implements View.OnClickListener {
	private RelativeLayout portrait_gallery;  
	private RelativeLayout portrait_camera;
	private final int  REQUEST_CODE_PICK_IMAGE = 2;
	private final int REQUEST_CODE_CAPTURE_CAMEIA = 3;
	private CropParams mCropParams = null;
	public PortraitDialog(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
	}
	public PortraitDialog(Context context, String strMessage) {
		super(context, R.style.CustomProgressDialog);
	}
	/**
	 * Only this constructor sets context and mCropParams. The click handlers dereference both, so
	 * dialogs built with the other constructors must not be clicked.
	 */
	public PortraitDialog(PersonActivity context,CropParams mCropParams) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
		this.mCropParams=mCropParams;
	}
	private PersonActivity context = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_portraitlayout);
		portrait_gallery = (RelativeLayout) findViewById(R.id.portrait_gallery);
		portrait_camera = (RelativeLayout) findViewById(R.id.portrait_camera);
		portrait_camera.setOnClickListener(this);
		portrait_gallery.setOnClickListener(this);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;

	}
	/**
	 * The dialog also closes when focus moves elsewhere, for example when the camera or gallery
	 * screen opens.
	 */
	public void onWindowFocusChanged(boolean hasFocus){
		if(!hasFocus){
			dismiss();
		}
	}
	protected void getImageFromAlbum() {
		// Picking the image is delegated to UtilsPhoto using the activity, so the result goes to
		// PersonActivity.
		UtilsPhoto.getInstance().selectPicture(context);
	}
	/**
	 *
	 * 启动手机相机拍摄照片作为头像
	 */
	protected void getImageFromCamera() {
		// The camera is asked to write its photo to mCropParams.uri, and the result reaches the
		// activity's onActivityResult with request code 128.
		Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
		context.startActivityForResult(intent,128);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.portrait_camera:
			getImageFromCamera();
			// The dialog is dismissed after the intent is launched, in both branches.
			dismiss();
			break;
		case R.id.portrait_gallery:
			getImageFromAlbum();
			dismiss();
			break;
		default:
			break;
		}
	}
}
