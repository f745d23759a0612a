/*
 * Gives read-only string access to the PERSONSHEARD preferences through the application context,
 * so holding an instance does not keep an activity alive.
 */
package com.cyrano.jcrb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息（PERSONSHEARD）的读取
 */
public class Preferences {
	private final SharedPreferences sp;

	private Preferences(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
	}

	public static Preferences getPreferences(Context context) {
		// Builds a new wrapper on each call; the platform caches the underlying SharedPreferences
		// per file name.
		return new Preferences(context);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}
}
