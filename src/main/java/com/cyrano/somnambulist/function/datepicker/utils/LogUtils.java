package com.cyrano.somnambulist.function.datepicker.utils;

import android.util.Log;

/**
 * Error log lines of the date picker and the code around it.
 */
public class LogUtils {

    private static final String TAG = "datepicker";

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
