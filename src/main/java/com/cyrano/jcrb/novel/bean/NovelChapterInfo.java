/*
 * Carries one chapter as Gson reads it from the server and as xUtils stores it; fields marked
 * @Transient, including the content, are left out of the table row. The downloader fills userid,
 * isdown and str before saving.
 */
package com.cyrano.jcrb.novel.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * 章节内容
 */
public class NovelChapterInfo {

	@Id
	public int id;
	public String userid;
	@Transient
	public String next_chapter_id;
	/**
	 * Stored as a column, unlike the next chapter id and order index around it.
	 */
	public String pervious_chapter_id;
	@Transient
	public String order_index;
	public String chapter_id;
	public String item_id;
	public String chapter_name;
	@Transient
	public String chapter_content;
	/**
	 * Set to 1 by the downloader for chapters fetched for offline reading.
	 */
	public int isdown;
	/**
	 * Gson text of this object, written to a .txt file instead of a column.
	 */
	@Transient
	public String str;

	public String getPervious_chapter_id() {
		return pervious_chapter_id;
	}

	public void setPervious_chapter_id(String pervious_chapter_id) {
		this.pervious_chapter_id = pervious_chapter_id;
	}

	public String getNext_chapter_id() {
		return next_chapter_id;
	}

	public void setNext_chapter_id(String next_chapter_id) {
		this.next_chapter_id = next_chapter_id;
	}

	public String getOrder_index() {
		return order_index;
	}

	public void setOrder_index(String order_index) {
		this.order_index = order_index;
	}

	public String getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getChapter_name() {
		return chapter_name;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}

	public String getChapter_content() {
		return chapter_content;
	}

	public void setChapter_content(String chapter_content) {
		this.chapter_content = chapter_content;
	}



}
