/*
 * Holds shared preference key names and process-wide flags as plain static fields that any class
 * may write; each flag starts true.
 */
package com.cyrano.jcrb.utils;

/**
 * 全局常量与状态
 */
public class Global {
	/** PERSONSHEARD 中帮助页地址的键 */
	public static final String HELP_DOC_URL = "help_doc_url";
	/** PERSONSHEARD 中二维码图片地址的键 */
	public static final String QR_IMG_URL = "qr_img_url";

	/** 各栏目当前页是否允许滑出侧滑菜单（第一页允许） */
	public static boolean Dynamic_SlidingMenuState = true;
	public static boolean Magazine_SlidingMenuState = true;
	public static boolean book_SlidingMenuState = true;
	public static boolean listen_SlidingMenuState = true;
}
