/*
 * Reports every scroll change to the listener and, through one delayed Runnable, the moment
 * scrolling has paused for 100 milliseconds.
 */
package com.cyrano.somnambulist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells its listener while it scrolls and once it has stopped (no scroll
 * change for a short while).
 */
public class ObservableScrollView extends NestedScrollView {

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }

    private static final int STOP_DELAY = 100;

    private OnScrollStatusListener mListener;
    /**
     * Checks the listener again, since it may be cleared before the posted check runs.
     */
    private final Runnable mStopCheck = () -> {
        if (mListener != null) {
            mListener.onScrollStop();
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrolling();
            // Each change removes the pending stop check and posts it again, so the check runs
            // only once changes stop: changes at 0, 16 and 32 ms give one onScrollStop at about
            // 132 ms.
            removeCallbacks(mStopCheck);
            postDelayed(mStopCheck, STOP_DELAY);
        }
    }
}
