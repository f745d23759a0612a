/*
 * Handles broadcasts from the JPush push SDK. It logs every received intent with its extras
 * expanded, and logs registration, custom message, notification, rich push and connection events.
 * When the user taps a notification it opens a screen. onReceive picks a branch by comparing the
 * intent action with the SDK action strings, and only the notification-opened branch does more
 * than log: it reads the JSON in the EXTRA bundle entry and starts either the newspaper article
 * screen or the web page screen, depending on the key. printBundle builds the log text for every
 * branch, and any exception thrown in onReceive, including a JSON parse failure, is caught and
 * logged.
 */
package com.cyrano.somnambulist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.details.QRCodeWebActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every action before any branch is chosen, so the log shows all
            // extras even for actions that only reach the unhandled branch.
            Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                //jpush 打开界面处(url or newspaper_id)
                String pushKey = null;
                // EXTRA must hold a JSON object; if the text is not valid JSON the constructor
                // throws, the outer catch logs it and no screen opens.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                Iterator<String> it = json.keys();

                // After the loop pushKey holds the last key the iterator returned, so only one key
                // is acted on. For an extra like {"newspaper_id":"123"}, pushKey becomes
                // newspaper_id and pushValue becomes 123.
                while (it.hasNext()) {
                    pushKey = it.next();
                }
                String pushValue = json.optString(pushKey);
                if ("newspaper_id".equals(pushKey)) {
                    if (pushValue == null) {
                        return;
                    }
                    // The article screen gets the id as a string together with bodyType newspaper.
                    Intent intent1 = new Intent(context, ArticleReadDetailsActivity.class);
                    intent1.putExtra("newspaper_id", pushValue);
                    intent1.putExtra("bodyType", "newspaper");
                    // NEW_TASK is needed because a receiver context is not an activity. The two
                    // flags are distinct bits, so adding them equals OR-ing them. CLEAR_TOP closes
                    // any screens above an existing instance of the target.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if ("url".equals(pushKey)) {

                    if (pushValue == null) {
                        return;
                    }
                    // A url key opens the web screen with the value under html_URL. Any other key
                    // does nothing after the log line.
                    Intent intent1 = new Intent(context, QRCodeWebActivity.class);
                    intent1.putExtra("html_URL", pushValue);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }

        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed for " + intent.getAction(), e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Known JPush keys are read with their own getters: int for the notification id and
        // boolean for the connection flag. The EXTRA entry is expanded into one line per JSON key,
        // and every other key is printed through bundle.get and string concatenation.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA is logged and skipped, so it adds nothing to the
                // output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                // A parse failure is caught here, so the log only loses the EXTRA lines and
                // onReceive carries on.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
