/*
 * Chapter entry of a book's table of contents with its id and name. The public itemid, userid and
 * isdown fields let the same class serve as a per-user cache row for that table of contents.
 */
package com.cyrano.jcrb.novel.bean;

/**
 * 图书章节目录，也作为目录缓存表（itemid、userid，isdown 1 已下载）
 */
public class NovelChapterList {
	private long id;
	private String chapter_id;
	private String chapter_name;
	public String itemid;
	public String userid;
	public int isdown;

	public String getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public String getChapter_name() {
		return chapter_name;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}
}
