/*
 * Record of one subscribed magazine: its id, cover image address and issue text, plus a long id.
 * The accessors only read and write the fields.
 */
package com.cyrano.jcrb.magazine.bean;

public class MagazineSubscribeInfo {
	
	private long   id;
	/**杂志id*/
	private String magazine_id;
	/**杂志图片地址*/
	private String magazine_imageurl;
	/**期号*/
	private String magazine_date;
	
	/**
	 * The empty constructor leaves id at 0 and every String null until the setters run.
	 */
	public MagazineSubscribeInfo(){}
	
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
	public String getMagazine_imageurl() {
		return magazine_imageurl;
	}
	public void setMagazine_imageurl(String magazine_imageurl) {
		this.magazine_imageurl = magazine_imageurl;
	}
	public String getMagazine_date() {
		return magazine_date;
	}
	public void setMagazine_date(String magazine_date) {
		this.magazine_date = magazine_date;
	}
	
	

}
