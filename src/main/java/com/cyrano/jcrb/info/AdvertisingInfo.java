/*
 * Holds four text properties of one ad position, each stored as a String and reached through a
 * plain getter and setter with no checking or conversion.
 */
package com.cyrano.jcrb.info;

/**
 * Every field starts as null until its setter is called, and the setters store null or empty
 * strings exactly as given.
 */
public class AdvertisingInfo {

	/**
	 * 广告位ID
	 */
	private String ad_position_id;
	/**
	 * 广告位名
	 */
	private String ad_position_name;
	/**
	 * 广告位编号
	 */
	private String ad_position_num;
	/**
	 * 广告资源类型
	 */
	private String ad_resource_type;
	
	public String getAd_position_id() {
		return ad_position_id;
	}
	public void setAd_position_id(String ad_position_id) {
		this.ad_position_id = ad_position_id;
	}
	public String getAd_position_name() {
		return ad_position_name;
	}
	public void setAd_position_name(String ad_position_name) {
		this.ad_position_name = ad_position_name;
	}
	
	public String getAd_resource_type() {
		return ad_resource_type;
	}
	public void setAd_resource_type(String ad_resource_type) {
		this.ad_resource_type = ad_resource_type;
	}
	public String getAd_position_num() {
		return ad_position_num;
	}
	public void setAd_position_num(String ad_position_num) {
		this.ad_position_num = ad_position_num;
	}
	
	
}
