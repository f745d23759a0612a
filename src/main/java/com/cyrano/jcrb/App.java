/*
 * Keeps the system notification manager in a static field once the application is created, so
 * other code can clear notifications, and starts push with debug logging only in debug builds.
 */
package com.cyrano.jcrb;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.cyrano.zgjtb1.BuildConfig;

/**
 * 应用：初始化推送，保存通知管理器（退出程序和停止播放时清除通知）
 */
public class App extends Application {
	public static NotificationManager notificationManager;

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		JPushInterface.setDebugMode(BuildConfig.DEBUG);
		JPushInterface.init(this);
	}
}
