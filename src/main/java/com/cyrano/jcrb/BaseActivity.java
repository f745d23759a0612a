/*
 * Base activity that gives subclasses the stored user id, empty initView/initEvent hooks to
 * override, and file read/write helpers that pass the application context to FileUtil.
 */
package com.cyrano.jcrb;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.cyrano.jcrb.utils.FileUtil;
import com.cyrano.jcrb.utils.PersonUtil;

/**
 * 所有activity的基类
 */
public class BaseActivity extends FragmentActivity {
	protected SharedPreferences user_id_sp;// 用户id
	protected String user_id = null;// 用户id
	public String getUser_id() {
		// Reads the preferences again on each call, so the result is the latest saved value; a
		// missing key gives the empty string, not null.
		user_id_sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		user_id = user_id_sp.getString(PersonUtil.USERID, "");
		return user_id;
	}
	
	/**
	 * 初始化控件，子类按需实现
	 */
	protected void initView() {
	}

	/**
	 * 设置监听，子类按需实现
	 */
	protected void initEvent() {
	}

	/**
	 * 读文件
	 */
	public String readFile(Context context, String fileName) {
		return FileUtil.readFile(getApplicationContext(),fileName);
	}

	/**
	 * 写文件
	 */
	public boolean writeFile(String fileName, String content) {
		return FileUtil.writeFile(getApplicationContext(), fileName, content);
	}
}
