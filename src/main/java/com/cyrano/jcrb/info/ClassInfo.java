/*
 * Holds one category's id and name, used for magazines, books and audio, and doubles as a cached
 * category row.
 */
package com.cyrano.jcrb.info;

/**
 * 分类（期刊、图书、听书），也作为分类缓存表
 */
public class ClassInfo {
	private long id;
	private String class_id;
	private String class_name;

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}
}
