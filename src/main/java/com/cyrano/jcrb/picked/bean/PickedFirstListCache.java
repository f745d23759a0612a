/*
 * Holds one raw response string as content; id has no accessor here.
 */
package com.cyrano.jcrb.picked.bean;

/**
 * 精选列表的缓存（一页的原始返回）
 */
public class PickedFirstListCache {
	private long id;
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
