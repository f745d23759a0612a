/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.cyrano.zgjtb1;

public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.cyrano.zgjtb1.permission.JPUSH_MESSAGE";
    }
}
