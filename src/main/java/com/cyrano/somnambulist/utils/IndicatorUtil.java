/*
 * Builds the adapters that a MagicIndicator CommonNavigator reads to draw a tab strip over a
 * ViewPager. The navigator asks the adapter for the count, then for one title view per index and
 * for one line indicator. Each title moves the shared ViewPager to its own index when tapped. The
 * adapter keeps every title view it made, by index, so getItem can hand it back later. Both
 * factory methods return the same adapter type; the event one first hooks a page listener onto the
 * pager.
 */
package com.cyrano.somnambulist.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * The tab strips over the program's pagers: one title per page (red when selected, grey
 * otherwise) with a red line under it; tapping a title shows its page.
 */
public class IndicatorUtil {

    /**
     * Parsed once when the class loads; the selected colour serves both the selected title text
     * and the line under it.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#F4695B");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    public static CommonNavigatorAdapter getNewsPaperCommonNavigatorAdapter(ViewPager viewPager, List<String> titles) {
        return new NewsCommonNavigatorAdapter(viewPager, titles);
    }

    /** The same tab strip over the meetings' pager; the listener follows the pager's pages. */
    public static CommonNavigatorAdapter getEventNavigatorAdapter(ViewPager viewPager, List<String> titles,
                                                                  ViewPager.OnPageChangeListener listener) {
        // The listener is attached to the pager, not the adapter, so it hears page changes made by
        // swipes as well as by title taps.
        viewPager.addOnPageChangeListener(listener);
        return new NewsCommonNavigatorAdapter(viewPager, titles);
    }

    public static class NewsCommonNavigatorAdapter extends CommonNavigatorAdapter {

        private final ViewPager mViewPager;
        private final List<String> mTitles;
        private final SparseArray<View> mTitleViews = new SparseArray<>();

        NewsCommonNavigatorAdapter(ViewPager viewPager, List<String> titles) {
            mViewPager = viewPager;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            // A null title list counts as empty, so the navigator draws no titles instead of
            // failing.
            return mTitles == null ? 0 : mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setText(mTitles.get(index));
            titleView.setTextSize(16);
            titleView.setNormalColor(COLOR_NORMAL);
            titleView.setSelectedColor(COLOR_SELECTED);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is captured per view, so tapping the third title (index 2) shows page
                    // 2.
                    mViewPager.setCurrentItem(index);
                }
            });
            // Stored after the view is built; a rebuilt strip replaces the earlier view at the
            // same index.
            mTitleViews.put(index, titleView);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_WRAP_CONTENT makes the line as wide as the selected title's text rather than
            // the whole tab; its height is 2dp turned into pixels.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setLineHeight(UIUtil.dip2px(context, 2));
            indicator.setColors(COLOR_SELECTED);
            return indicator;
        }

        /** The title view of a page, once the navigator has made it. */
        public View getItem(int index) {
            // null until the navigator has asked for the title view at that index.
            return mTitleViews.get(index);
        }
    }
}
