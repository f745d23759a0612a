/*
 * Stores five text properties describing the app, each as a String with a matching getter and
 * setter and no logic between them.
 */
package com.cyrano.jcrb.info;

/**
 * The explicit null initialisers equal Java's default for reference fields, so a new instance
 * returns null for every property until it is set.
 */
public class AppBaseInfo {

	/**
	 * 报纸标识
	 */
	private String app_old_id = null;
	
	/**
	 * APP类型
	 */
	private String app_type = null;
	
	/**
	 * APP名称
	 */
	private String app_name = null;
	
	/**
	 * 帮助文档url
	 */
	private String help_doc_url = null;
	
	/**
	 * 二维码图片url
	 */
	private String qr_img_url = null;
	
	
	
	public String getApp_old_id() {
		return app_old_id;
	}
	public void setApp_old_id(String app_old_id) {
		this.app_old_id = app_old_id;
	}
	public String getApp_type() {
		return app_type;
	}
	public void setApp_type(String app_type) {
		this.app_type = app_type;
	}
	public String getApp_name() {
		return app_name;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public String getHelp_doc_url() {
		return help_doc_url;
	}
	public void setHelp_doc_url(String help_doc_url) {
		this.help_doc_url = help_doc_url;
	}
	public String getQr_img_url() {
		return qr_img_url;
	}
	public void setQr_img_url(String qr_img_url) {
		this.qr_img_url = qr_img_url;
	}
	
	
	
}
