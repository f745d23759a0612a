/*
 * Defines the key names of the PERSONSHEARD preferences file and writes a MemberInfo into it in
 * one commit. Also provides an MD5 helper and a Wi-Fi check that delegates to Utils.
 */
package com.cyrano.jcrb.utils;

import android.content.Context;

import com.cyrano.jcrb.person.bean.MemberInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 用户信息：保存在 PERSONSHEARD 文件中的键名、广播动作和几个工具方法
 */
public class PersonUtil {
	/** 用户信息的 SharedPreferences 文件名 */
	public static final String PERSONSHEARD = "personsheard";
	/**
	 * Key names shared by every reader of this file; renaming one leaves data already stored under
	 * the old name unread.
	 */
	public static final String USERID = "user_id";
	public static final String USERNAME = "user_name";
	public static final String USER_PORTRAIT = "avatar";
	/** "1" 已登录 */
	public static final String LOGIN_STATUS = "login_status";
	/** "1" 已付费 */
	public static final String ISSUE_STATUS = "issue_status";
	public static final String CARD_TIMESTAMP = "card_timestamp";
	public static final String PSBC_STATUS = "psbc_status";
	public static final String JOURNAL_STATUS = "journal_status";
	public static final String BUY_ITEM_ID = "buy_item_id";
	public static final String BUY_PACKAGE = "buy_package_id";

	/** 图书下载进度广播（NovelDownloadFragment 按字面值 "progressaction" 过滤） */
	public static final String PROGRESSACTION = "progressaction";
	/** 图书下载完成广播 */
	public static final String SETDOWNFLAGACTION = "setdownflagaction";

	public static Context context;

	/** 字符串的 MD5 摘要 */
	public static byte[] getMD5(String text) {
		// Returns the raw 16-byte digest of the UTF-8 bytes, not hex text. MD5 and UTF-8 are
		// required on every Java platform, so the catch only converts checked exceptions.
		try {
			return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 保存登录（或免登录检查）返回的用户信息 */
	public static void saveMember(Context context, MemberInfo member) {
		// All ten keys go into one editor and commit synchronously, so a read right after the call
		// sees the new values. A null getter result removes that key, since SharedPreferences
		// treats putString with null as remove.
		context.getSharedPreferences(PERSONSHEARD, Context.MODE_PRIVATE).edit().putString(USERID, member.getUser_id())
				.putString(USERNAME, member.getUser_name())
				.putString(LOGIN_STATUS, member.getLogin_status())
				.putString(USER_PORTRAIT, member.getAvatar())
				.putString(ISSUE_STATUS, member.getIssue_status())
				.putString(CARD_TIMESTAMP, member.getCard_timestamp())
				.putString(PSBC_STATUS, member.getPsbc_status())
				.putString(JOURNAL_STATUS, member.getJournal_status())
				.putString(BUY_ITEM_ID, member.getBuy_item_id())
				.putString(BUY_PACKAGE, member.getBuy_package_id()).commit();
	}

	public static boolean isWifi(Context context) {
		// Returns exactly what Utils.isWifi returns.
		return Utils.isWifi(context);
	}
}
