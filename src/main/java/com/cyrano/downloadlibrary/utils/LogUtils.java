/*
 * e and i take a message string and return without using it, so calling them has no effect.
 */
package com.cyrano.downloadlibrary.utils;

public class LogUtils {
    public static void e(String msg){
    }

    public static void i(String msg){
    }
}
