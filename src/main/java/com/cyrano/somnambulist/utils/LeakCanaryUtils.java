package com.cyrano.somnambulist.utils;

/**
 * Hands an object that should be garbage collected soon to the leak watcher. No leak-detection
 * library runs in this build's host (Robolectric), so watching does nothing here.
 */
public class LeakCanaryUtils {

    public static void watch(Object watchedReference) {
    }
}
