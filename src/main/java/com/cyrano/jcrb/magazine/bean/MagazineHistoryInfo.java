/*
 * Carries one magazine history entry: an issue's item id, magazine id, name, volume, cover image
 * and publication date, together with the paging totals of the list it came from and a long id.
 * The paging values are held as Strings, so any counting or page arithmetic needs parsing first.
 * Every String stays null until its setter runs.
 */
package com.cyrano.jcrb.magazine.bean;

/**
 * @Description: 本地杂志历史记录使用的javabean
 */
public class MagazineHistoryInfo {
	
	
	/**
	 * A primitive long, so it reads 0 until setId runs.
	 */
	private long   id;
	private String total_item_num = null;/*总的记录数*/
	private String total_page_num = null;/*总页数*/
	private String current_page_num = null;/*当前页数*/
	private String page_limit_num = null;/*每页显示数*/
	private String item_id;
	private String magazine_id;
	private String item_name;
	private String volume;
	private String cover_image;
	private String pub_date = null;
	
	/**
	 * The explicit empty constructor sets nothing, so a new instance starts with id 0 and every
	 * String null.
	 */
	public MagazineHistoryInfo(){}
	
	public String getPub_date() {
		return pub_date;
	}
	public void setPub_date(String pub_date) {
		this.pub_date = pub_date;
	}
	public String getMagazine_id() {
		return magazine_id;
	}
	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTotal_item_num() {
		return total_item_num;
	}
	public void setTotal_item_num(String total_item_num) {
		this.total_item_num = total_item_num;
	}
	public String getTotal_page_num() {
		return total_page_num;
	}
	public void setTotal_page_num(String total_page_num) {
		this.total_page_num = total_page_num;
	}
	public String getCurrent_page_num() {
		return current_page_num;
	}
	public void setCurrent_page_num(String current_page_num) {
		this.current_page_num = current_page_num;
	}
	public String getPage_limit_num() {
		return page_limit_num;
	}
	public void setPage_limit_num(String page_limit_num) {
		this.page_limit_num = page_limit_num;
	}
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getVolume() {
		return volume;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	public String getCover_image() {
		return cover_image;
	}
	public void setCover_image(String cover_image) {
		this.cover_image = cover_image;
	}
	
	
	

}
