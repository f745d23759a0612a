package com.cyrano.somnambulist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swipe to the next page (a drag to the left) can be refused: the listener is
 * asked once per drag, and a true answer drops that drag. Paging by code is not affected.
 */
public class CannotSlidingViewpager extends ViewPager {

    public interface OnLeftSlideListener {
        /** true blocks the swipe to the next page */
        boolean onLeftSlide();
    }

    private final int mTouchSlop;
    private OnLeftSlideListener mListener;
    private float mDownX;
    private boolean mAsked;
    private boolean mBlocked;

    public CannotSlidingViewpager(Context context) {
        this(context, null);
    }

    public CannotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLeftSlideListener(OnLeftSlideListener listener) {
        mListener = listener;
    }

    /** Whether this drag goes on; a left drag is refused when the listener says so. */
    private boolean allowed(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mAsked = false;
                mBlocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mAsked && mDownX - ev.getX() > mTouchSlop) {
                    mAsked = true;
                    mBlocked = mListener != null && mListener.onLeftSlide();
                }
                break;
            default:
                break;
        }
        return !mBlocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return allowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!allowed(ev)) {
            // let the pager settle back on the current page
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
