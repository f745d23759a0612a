/*
 * Carries the six text properties of one ad list entry as plain Strings, with one getter and
 * setter per field and no validation, derived values or defaults other than null.
 */
package com.cyrano.jcrb.info;

public class AdvertisingListInfo {

	/**
	 * Accessor names keep the underscore spelling of the fields, so the JavaBeans property names
	 * found by reflection match the field names; renaming either side changes that property name.
	 */
	private String app_ad_id;//广告ID
	private String ad_name;  //广告名称
	private String ad_category_type; //广告类型
	private String ad_type;  //广告资源类型
	private String ad_resource_path;//广告资源地址
	private String ad_url;   //跳转url
	
	public String getApp_ad_id() {
		return app_ad_id;
	}
	public void setApp_ad_id(String app_ad_id) {
		this.app_ad_id = app_ad_id;
	}
	public String getAd_name() {
		return ad_name;
	}
	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
	}
	public String getAd_category_type() {
		return ad_category_type;
	}
	public void setAd_category_type(String ad_category_type) {
		this.ad_category_type = ad_category_type;
	}
	public String getAd_type() {
		return ad_type;
	}
	public void setAd_type(String ad_type) {
		this.ad_type = ad_type;
	}
	public String getAd_resource_path() {
		return ad_resource_path;
	}
	public void setAd_resource_path(String ad_resource_path) {
		this.ad_resource_path = ad_resource_path;
	}
	public String getAd_url() {
		return ad_url;
	}
	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}
	
	
}
