/*
 * Holds one newspaper page record as plain mutable fields, each read and written through a getter
 * and setter pair with no checks between them. Every string starts as null, so a field read before
 * it is set returns null rather than an empty string. Beside the page data sit two support fields:
 * a count kept as text and a flag that starts false.
 */
package com.cyrano.jcrb.zgbxb.bean;

/**
 * 报纸信息
 */
public class NewsPaperInfo {

	private String page_id = null; 
	private String page_name = null;
	private String page_num = null;
	private String cover_img = null; 
	private String item_id = null; 
	private String resource_id = null; 
	private String item_name = null; 
	private String volume = null;
	private String pub_date = null;
	/**
	 * page_number and page_num are separate fields with separate accessors, so setting one leaves
	 * the other unchanged.
	 */
	private String page_number = null;
	
	public String getPage_number() {
		return page_number;
	}
	/**
	 * The count is stored as a string, so no arithmetic or range check is applied to it here.
	 */
	private String support_count=null;
	private boolean isSupport=false;
	public boolean isSupport() {
		return isSupport;
	}
	public void setSupport(boolean isSupport) {
		this.isSupport = isSupport;
	}
	public String getSupport_count() {
		return support_count;
	}
	public void setSupport_count(String support_count) {
		this.support_count = support_count;
	}
	
	public void setPage_number(String page_number) {
		this.page_number = page_number;
	}


	public String getPage_id() {
		return page_id;
	}

	public void setPage_id(String page_id) {
		this.page_id = page_id;
	}

	public String getPage_name() {
		return page_name;
	}

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	public String getPage_num() {
		return page_num;
	}

	public void setPage_num(String page_num) {
		this.page_num = page_num;
	}

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getResource_id() {
		return resource_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getPub_date() {
		return pub_date;
	}

	public void setPub_date(String pub_date) {
		this.pub_date = pub_date;
	}
	
}
