/*
 * Answers connectivity questions, reads the app version, derives a stable device id with
 * fallbacks, and deletes file trees. Two public static flags carry app state between components.
 */
package com.cyrano.jcrb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

/**
 * 网络状态、版本号和文件删除
 */
public class Utils {
	/** 应用有任务在运行（JpushReciver 收到通知时写入） */
	public static boolean isrun = false;
	/** 应用在前台 */
	public static boolean isinapp = false;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// True only for a connected active network of type Wi-Fi; mobile data gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 应用的版本名 */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string when the package lookup fails.
			return "";
		}
	}

	/** 设备号（IMEI）；读不到时用 ANDROID_ID，再没有则用首次生成并保存的随机号 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			// Without the phone permission this throws SecurityException, which is ignored so the
			// fallbacks run. An empty IMEI is not null and is returned as it is.
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// 没有读取设备号的权限
		}
		if (id == null) id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The random UUID is stored under device_code in PERSONSHEARD, so later calls return the
		// same value until app data is cleared.
		if (id == null) {
			SharedPreferences sp = context.getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
			id = sp.getString("device_code", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				sp.edit().putString("device_code", id).commit();
			}
		}
		return id;
	}

	/** 删除文件或整个目录 */
	public static void deletefile(File file) {
		if (file == null || !file.exists()) return;
		// listFiles returns null for a plain file, which ends the recursion. Children go first
		// because File.delete only removes an empty directory.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) deletefile(child);
		}
		// The delete result is ignored, so a failure leaves the file in place without notice.
		file.delete();
	}
}
