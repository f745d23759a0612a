/*
 * Record of one magazine's id, issue date text and cover image address, plus a long id. Getters
 * and setters touch the fields directly with no validation.
 */
package com.cyrano.jcrb.magazine.bean;

public class MagazineFristCache {
	
	/**
	 * A primitive long, so it reads 0 until setId runs, while the Strings stay null.
	 */
	private long id;
	//杂志id
	private String magazine_id;
	//杂志期号
	private String magazine_date;
	//杂志图片地址
	private String magazine_image_url;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getMagazine_id() {
		return magazine_id;
	}
	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}
	public String getMagazine_date() {
		return magazine_date;
	}
	public void setMagazine_date(String magazine_date) {
		this.magazine_date = magazine_date;
	}
	public String getMagazine_image_url() {
		return magazine_image_url;
	}
	public void setMagazine_image_url(String magazine_image_url) {
		this.magazine_image_url = magazine_image_url;
	}
	
	
}
