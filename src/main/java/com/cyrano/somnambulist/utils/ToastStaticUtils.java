package com.cyrano.somnambulist.utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Shows a toast from anywhere, through blankj's ToastUtils (main thread, application context).
 */
public class ToastStaticUtils {

    public static void showShortMessage(String message) {
        ToastUtils.showShort(message);
    }

    public static void showShortMessage(int resId) {
        ToastUtils.showShort(resId);
    }

    public static void showLongMessage(String message) {
        ToastUtils.showLong(message);
    }
}
