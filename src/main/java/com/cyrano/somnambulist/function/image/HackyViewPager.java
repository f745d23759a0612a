/*
 * A ViewPager whose paging can be switched off: while the flag is false it neither intercepts nor
 * handles touches, so the touches go to child or parent views instead.
 */
package com.cyrano.somnambulist.function.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    /**
     * Starts as true, so the pager pages normally until setTouchIntercept(false) is called.
     */
    private boolean willIntercept = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return willIntercept && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return willIntercept && super.onInterceptTouchEvent(ev);
    }

    public void setTouchIntercept(boolean willIntercept) {
        this.willIntercept = willIntercept;
    }

}
