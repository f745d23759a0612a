package com.cyrano.somnambulist.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of a magazine's original pages (each a zoomable ZoomRecyclerView): a
 * CannotSlidingViewpager, so the swipe past the free pages can be refused.
 */
public class CannotSlidingZoomRecyclerViewPager extends CannotSlidingViewpager {

    public CannotSlidingZoomRecyclerViewPager(Context context) {
        super(context);
    }

    public CannotSlidingZoomRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
