/*
 * One audio item with its id, name, cover image and category id, cached as a row of a category
 * listing and Serializable for passing between screens.
 */
package com.cyrano.jcrb.info;

import java.io.Serializable;

/**
 * 听书专辑，也作为分类列表缓存表
 */
public class ListenInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the other cached types, the local key field here is named _id.
	 */
	private long _id;
	private String item_id;
	private String item_name;
	private String cover_image;
	private String class_id;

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

	public String getCover_image() {
		return cover_image;
	}

	public void setCover_image(String cover_image) {
		this.cover_image = cover_image;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
}
