/*
 * Measures and empties the app's internal and external cache folders: getTotalCacheSize adds up
 * every file length beneath both through the recursive sizeOf and formats the total, while
 * clearAllCache empties both through the recursive clear, leaving the folders themselves in place.
 */
package com.cyrano.somnambulist.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存: the size of the app's cache folders (internal and external) and their clearing.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when shared storage is unavailable; sizeOf counts
        // that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        // For example 1536 bytes give 1.5 KB, shown as "1.50KB"; 3145728 bytes give 3072 KB, which
        // is past 1024, so "3.00MB".
        return kb < 1024 ? String.format(Locale.US, "%.2fKB", kb) : String.format(Locale.US, "%.2fMB", kb / 1024);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clear(child);
            // Children are cleared first because File.delete fails on a folder that still holds
            // anything.
            child.delete();
        }
    }
}
