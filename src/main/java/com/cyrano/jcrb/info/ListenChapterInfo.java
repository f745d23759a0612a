/*
 * One chapter of an audio item with its ids, name, file size and remote file name, stored as a
 * cached chapter row and Serializable so instances can be passed in Intent extras.
 */
package com.cyrano.jcrb.info;

import java.io.Serializable;

/**
 * 听书章节，也作为章节缓存表
 */
public class ListenChapterInfo implements Serializable {
	/**
	 * Fixed at 1 so the serialized class id does not change when the class is recompiled.
	 */
	private static final long serialVersionUID = 1L;
	private long id;
	private String item_id;
	private String chapter_id;
	private String chapter_name;
	private String file_size;
	private String http_file_name;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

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

	public String getFile_size() {
		return file_size;
	}

	public void setFile_size(String file_size) {
		this.file_size = file_size;
	}

	public String getHttp_file_name() {
		return http_file_name;
	}

	public void setHttp_file_name(String http_file_name) {
		this.http_file_name = http_file_name;
	}
}
