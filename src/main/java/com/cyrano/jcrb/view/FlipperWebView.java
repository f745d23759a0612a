/*
 * A WebView that keeps a reference to a ViewFlipper. It currently hands every touch event to the
 * normal WebView handling unchanged.
 */
package com.cyrano.jcrb.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ViewFlipper;

public class FlipperWebView extends WebView {

    private ViewFlipper flipper;
    private float lastTouchX;

    public FlipperWebView(Context context, ViewFlipper flipper) {
        super(context);

        this.flipper = flipper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// The returned value is discarded, so this call has no effect on the outcome.
    	isClickable();
        return super.onTouchEvent(ev);
    }

}
