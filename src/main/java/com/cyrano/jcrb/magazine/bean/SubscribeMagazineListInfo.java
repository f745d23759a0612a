/*
 * One item of a subscribed magazine list, with every value held as a String and null until set.
 * SubscribeNewsAdapter shows the badge unless resource_id is in its permission id list. On click
 * it passes item_id, resource_id, resource_name, volume and cover_image as extras, and it loads
 * the cover only when cover_image is non-null.
 */
package com.cyrano.jcrb.magazine.bean;

public class SubscribeMagazineListInfo {
	private String category_id = null;

	private String resource_name = null;

	/**
	 * Compared with equals against permission ids, so it must be non-null whenever that list is
	 * non-empty.
	 */
	private String resource_id = null;

	private String item_id = null;

	private String cover_image = null;

	/**
	 * These flags are kept as text; nothing in this class turns them into booleans.
	 */
	private String is_subscribe = null;

	private String is_permissions = null;

	private String volume = null;

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getIs_permissions() {
		return is_permissions;
	}

	public void setIs_permissions(String is_permissions) {
		this.is_permissions = is_permissions;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getResource_name() {
		return resource_name;
	}

	public void setResource_name(String resource_name) {
		this.resource_name = resource_name;
	}

	public String getResource_id() {
		return resource_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getCover_image() {
		return cover_image;
	}

	public void setCover_image(String cover_image) {
		this.cover_image = cover_image;
	}

	public String getIs_subscribe() {
		return is_subscribe;
	}

	public void setIs_subscribe(String is_subscribe) {
		this.is_subscribe = is_subscribe;
	}
}
