package com.cyrano.somnambulist.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrano.somnambulist.function.image.HackyViewPager;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * Picture pager helpers.
 */
public class AppPictureUtil {

    private AppPictureUtil() {
    }

    /**
     * A tap (no drag) on any picture of the pager's pages reaches the listener with the tap's place
     * as fractions of the picture's width and height.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setViewPagerTapListener(Context context, HackyViewPager viewPager, OnPhotoTapListener listener) {
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            for (ImageView image : images(viewPager.getChildAt(i))) {
                float[] down = new float[2];
                image.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        down[0] = event.getX();
                        down[1] = event.getY();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getX() - down[0]) < slop && Math.abs(event.getY() - down[1]) < slop
                            && v.getWidth() > 0 && v.getHeight() > 0) {
                        listener.onPhotoTap((ImageView) v, event.getX() / v.getWidth(), event.getY() / v.getHeight());
                    }
                    return false;
                });
            }
        }
    }

    private static java.util.List<ImageView> images(View view) {
        java.util.List<ImageView> found = new java.util.ArrayList<>();
        if (view instanceof ImageView) {
            found.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(images(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
