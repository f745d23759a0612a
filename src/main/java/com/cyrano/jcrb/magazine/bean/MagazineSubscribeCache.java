/*
 * Cache row holding the raw subscription list response as text for one user_id.
 */
package com.cyrano.jcrb.magazine.bean;

/**
 * 我的订阅列表的缓存（原始返回）
 */
public class MagazineSubscribeCache {
	private long id;
	private String user_id;
	private String content;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
