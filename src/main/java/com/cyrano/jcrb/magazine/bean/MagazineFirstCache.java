/*
 * Cache row storing one page of a category's raw list response as text, keyed by category id.
 */
package com.cyrano.jcrb.magazine.bean;

/**
 * 期刊分类列表的缓存（一页的原始返回）
 */
public class MagazineFirstCache {
	private long id;
	private String class_id;
	private String content;

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
