package com.cyrano.somnambulist.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Sizes of the screen and its bars, and dp conversion, from the system's display metrics.
 */
public class DimenUtils {

    private DimenUtils() {
    }

    public static DisplayMetrics getScreenSize() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * getScreenSize().density + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * How far a list of rows of equal height has scrolled: the rows above the first visible one,
     * plus the part of that one above the top.
     */
    public static int getScrollYDistance(LinearLayoutManager layoutManager) {
        int position = layoutManager.findFirstVisibleItemPosition();
        View first = layoutManager.findViewByPosition(position);
        if (first == null) {
            return 0;
        }
        return position * first.getHeight() - first.getTop();
    }
}
