/*
 * Holds four String properties of a start-up ad (an id, two link fields and a stay time), with
 * plain getters and setters.
 */
package com.cyrano.jcrb.info;

/**
 * 启动广告信息
 */
public class StatrAdvertisingInfo {
	/**
	 *  自定义广告跳转
	 */
	private String ad_url;      
	
	/**
	 * 广告ID
	 */
	private String ad_id;
	/**
	 *外部链接
	 */
	private String ad_urlad_url;   
	/**
	 * 停留时间
	 */
	private String stay_time;

	public String getAd_url() {
		return ad_url;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}

	public String getAd_id() {
		return ad_id;
	}

	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}

	public String getAd_urlad_url() {
		return ad_urlad_url;
	}

	public void setAd_urlad_url(String ad_urlad_url) {
		this.ad_urlad_url = ad_urlad_url;
	}

	/**
	 * The stay time is text with no unit checked here, so callers parse it and should expect null
	 * when it was never set.
	 */
	public String getStay_time() {
		return stay_time;
	}

	public void setStay_time(String stay_time) {
		this.stay_time = stay_time;
	}
	
	
	
	
}
