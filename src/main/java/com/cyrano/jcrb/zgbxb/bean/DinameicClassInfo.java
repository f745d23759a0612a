/*
 * One category as a string id and name, exposed through getters only, with no setters.
 */
package com.cyrano.jcrb.zgbxb.bean;

/**
 * 行业动态的分类，也作为分类缓存表
 */
public class DinameicClassInfo {
	private long id;
	private String category_id;
	private String category_name;

	public String getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}
}
