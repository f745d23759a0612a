/*
 * A ViewPager whose swipe paging stays off until setSlide(true) is called; while it is off,
 * touches are left to the child views.
 */
package com.cyrano.somnambulist.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Describe: 判断是否禁止ViewPager左右滑动
 */

public class ViewPagerSlide extends ViewPager {
    private boolean isSlide = false; //默认不能滑动

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When isSlide is false, the pager never claims the gesture, so drags reach the children
        // instead of turning pages.
        if (isSlide) { // scroll
            return super.onInterceptTouchEvent(event);
        } else { // cannot scroll
            return false;
        }
    }
}
