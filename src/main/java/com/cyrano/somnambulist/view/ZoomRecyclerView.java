/*
 * Zooms the whole list by scaling the view itself, and passes single taps and the current scale to
 * a listener. Every touch is fed to the tap detector; the scale detector sees touches only after
 * setEnableScale(true), and while a pinch is in progress the list does not scroll. destroy drops
 * the listener and both detectors, after which touches go straight to the RecyclerView.
 */
package com.cyrano.somnambulist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can be pinched to zoom (1x to 3x) when scaling is enabled; the listener
 * hears the scale and single taps.
 */
public class ZoomRecyclerView extends RecyclerView {

    public interface ScaleFactorListener {
        void scaleNow(float scaleFactor);

        void viewClick();
    }

    private static final float MAX_SCALE = 3f;

    private boolean mEnableScale;
    private float mScale = 1f;
    private ScaleFactorListener mListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mTapDetector;

    public ZoomRecyclerView(Context context) {
        this(context, null);
    }

    public ZoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The running scale is clamped to 1 to 3: at 2.5, a pinch factor of 1.4 would give
                // 3.5, so it stops at 3.
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                // setScaleX and setScaleY scale around the view's pivot, which is its centre
                // unless changed.
                setScaleX(mScale);
                setScaleY(mScale);
                if (mListener != null) {
                    mListener.scaleNow(mScale);
                }
                return true;
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.viewClick();
                }
                return true;
            }
        });
    }

    public void setEnableScale(boolean enableScale) {
        mEnableScale = enableScale;
    }

    public void setScaleFactorListener(ScaleFactorListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mTapDetector != null) {
            mTapDetector.onTouchEvent(e);
        }
        if (mEnableScale && mScaleDetector != null) {
            mScaleDetector.onTouchEvent(e);
            if (mScaleDetector.isInProgress()) {
                // Consumed here so RecyclerView's own scrolling does not also react to the pinch.
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    public void destroy() {
        mListener = null;
        mScaleDetector = null;
        mTapDetector = null;
    }
}
