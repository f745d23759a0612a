/*
 * Holds one raw response string as content; id has no accessor here.
 */
package com.cyrano.jcrb.person.bean;

/**
 * 我的收藏列表的缓存（一页的原始返回）
 */
public class MyCollectionCache {
	private long id;
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
