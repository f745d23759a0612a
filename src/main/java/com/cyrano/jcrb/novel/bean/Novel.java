/*
 * Serializable book record with an id, name, author, cover image and description. The public
 * classid field lets the same class serve as a per-category cache row.
 */
package com.cyrano.jcrb.novel.bean;

import java.io.Serializable;

/**
 * 图书，也作为分类列表缓存表（classid）
 */
public class Novel implements Serializable {
	/**
	 * A fixed value keeps serialized copies readable across builds as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private long id;
	private String item_id;
	private String item_name;
	private String author;
	private String image;
	private String description;
	public String classid;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
