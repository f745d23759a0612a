/*
 * Zooms an image by pinching and pans it by dragging, keeping the zoom in mScale and the picture's
 * placement in mMatrix. The scale detector switches the view to the MATRIX scale type when zooming
 * begins, and reset switches back to the saved type. The gesture detector pans only while zoomed
 * and resets on a double tap. reset also runs when a new drawable is set, so each image starts
 * unzoomed.
 */
package com.cyrano.somnambulist.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that zooms with two fingers (up to four times), pans while zoomed and returns to its
 * own scale type on a double tap or when zoomed back out. While zoomed it keeps the touches from
 * its pager.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private ScaleType mBaseScaleType;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) return false;
                // The factor is clamped so mScale stays between 1 and 4: at mScale 3, a pinch
                // factor of 2 becomes 4/3, giving exactly 4.
                float factor = Math.max(1f / mScale, Math.min(MAX_SCALE / mScale, detector.getScaleFactor()));
                if (mScale == 1f && factor > 1f) {
                    mBaseScaleType = getScaleType();
                    // Copying the current image matrix before switching to MATRIX keeps the
                    // picture where the old scale type placed it, so the zoom grows from what is
                    // shown.
                    mMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // A scale within 1% of the base counts as zoomed out and restores the saved scale
                // type rather than keeping a near-identity matrix.
                if (mScale <= 1.01f) {
                    reset();
                } else {
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the base scale the drag is not consumed, so nothing pans.
                if (mScale == 1f) return false;
                mMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
    }

    private void reset() {
        if (mScale != 1f && mBaseScaleType != null) {
            setScaleType(mBaseScaleType);
        }
        mScale = 1f;
        mMatrix.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, or while two fingers are down, the parent may not take the touches, so
            // a pager does not swipe during a pinch or a pan.
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        }
        // Returning true keeps the later events of the gesture coming to both detectors.
        return true;
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        // The view's own constructor may set a drawable before the fields exist.
        if (mScaleDetector != null) {
            reset();
        }
        super.setImageDrawable(drawable);
    }
}
