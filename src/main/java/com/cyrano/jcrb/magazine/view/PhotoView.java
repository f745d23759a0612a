/*
 * Thin subclass of the PhotoView library view that adds only its two constructors, so layouts can
 * refer to it under this package.
 */
package com.cyrano.jcrb.magazine.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放的图片控件（双击、双指缩放，拖动），用于查看文章中的图片
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
