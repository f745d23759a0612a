/*
 * A ViewPager that adds nothing but the two standard constructors, so it can be built in code or
 * inflated from a layout.
 */
package com.cyrano.somnambulist.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the conference screen's tabs.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
