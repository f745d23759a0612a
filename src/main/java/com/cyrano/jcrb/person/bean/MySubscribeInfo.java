/*
 * Describes one subscription entry: its subscription, category, resource and item ids, cover
 * image, resource name, volume and creation time, all as strings. It also carries a selected flag
 * that a list screen can toggle for each entry. Each value is reached only through its getter and
 * setter, with no checks.
 */
package com.cyrano.jcrb.person.bean;

public class MySubscribeInfo {

	private String subscribe_id=null;
	private String category_id=null;
	private String resource_id=null;
	private String item_id=null;
	private String cover_image=null;
	private String resource_name=null;
	private String item_volume=null;
	/**
	 * Has no initializer, so it starts false, and nothing in this class ties it to the other
	 * fields.
	 */
	private boolean selected;
	/**
	 * Has no explicit initializer but, as an object field, still starts null like the others.
	 */
	private String create_time;
	
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getSubscribe_id() {
		return subscribe_id;
	}
	public void setSubscribe_id(String subscribe_id) {
		this.subscribe_id = subscribe_id;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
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
	public String getResource_name() {
		return resource_name;
	}
	public void setResource_name(String resource_name) {
		this.resource_name = resource_name;
	}
	public String getItem_volume() {
		return item_volume;
	}
	public void setItem_volume(String item_volume) {
		this.item_volume = item_volume;
	}
	
	
	
}
