// Stands in for JPush's JPushInterface (cn.jpush.android.api). The served JPush SDK is a push service
// that needs its native code and servers; this stand-in keeps the names the app uses. No push arrives
// from outside: a broadcast with these actions and extras is what the app's receiver handles.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The extra holding the JSON that the sender attached to a notification. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The SDK's own logging; there is none here. */
    public static void setDebugMode(boolean debug) {
    }

    /** Registering with the push servers is left out: there are none to reach. */
    public static void init(Context context) {
    }
}
