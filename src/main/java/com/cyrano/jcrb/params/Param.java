/*
 * Parameter object for API calls. Callers set only what a call needs, and the activities here pass
 * it through new Gson() and send the JSON as the "param" form field. With that default Gson, each
 * field name becomes the JSON key as written, and fields left null are omitted. The same class
 * covers every call, so any one request uses only a few of its fields.
 */
package com.cyrano.jcrb.params;

/**
 * 接口参数：Gson 序列化后作为 param 字段发送；未设置的字段不发送
 */
public class Param {
	/**
	 * Every field is a String, so counts and flags also go out as JSON strings; a page number set
	 * to "2" is sent as "page_num":"2", not 2.
	 */
	private String ad_position_id;
	private String app_key;
	private String app_old_id;
	private String app_platform;
	private String app_type;
	private String article_id;
	private String card_num;
	private String card_password;
	private String category_id;
	private String chapter_id;
	private String class_id;
	private String code;
	private String cover_format;
	private String device_code;
	private String display_standard;
	/**
	 * Renaming a field changes the key sent to the server, because the field names are the JSON
	 * keys.
	 */
	private String email;
	private String first_new_password;
	private String identify_key;
	private String imei;
	private String is_all_search;
	private String is_article;
	private String is_pdf;
	private String item_id;
	private String journal_code;
	private String keyword;
	private String limit_num;
	private String magazine_article_id;
	private String magazine_id;
	private String mobile_num;
	private String no_page_limit;
	private String old_password;
	private String page_id;
	private String page_limit;
	private String page_num;
	/**
	 * Password fields are serialized into the request body like every other field.
	 */
	private String password;
	private String platform;
	private String recommend_id;
	private String resource_id;
	private String second_new_password;
	private String sms_code;
	private String use_article;
	private String use_class_info;
	private String use_count_num;
	private String use_magazine_info;
	private String use_subitem_num;
	private String user_id;
	private String user_magazine_info;
	private String user_name;
	private String version_num;

	/**
	 * There are setters but no getters, so the values are read only through the fields when the
	 * object is serialized.
	 */
	public void setAd_position_id(String ad_position_id) {
		this.ad_position_id = ad_position_id;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public void setApp_old_id(String app_old_id) {
		this.app_old_id = app_old_id;
	}

	public void setApp_platform(String app_platform) {
		this.app_platform = app_platform;
	}

	public void setApp_type(String app_type) {
		this.app_type = app_type;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setCard_num(String card_num) {
		this.card_num = card_num;
	}

	public void setCard_password(String card_password) {
		this.card_password = card_password;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCover_format(String cover_format) {
		this.cover_format = cover_format;
	}

	public void setDevice_code(String device_code) {
		this.device_code = device_code;
	}

	public void setDisplay_standard(String display_standard) {
		this.display_standard = display_standard;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirst_new_password(String first_new_password) {
		this.first_new_password = first_new_password;
	}

	public void setIdentify_key(String identify_key) {
		this.identify_key = identify_key;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setIs_all_search(String is_all_search) {
		this.is_all_search = is_all_search;
	}

	public void setIs_article(String is_article) {
		this.is_article = is_article;
	}

	public void setIs_pdf(String is_pdf) {
		this.is_pdf = is_pdf;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setJournal_code(String journal_code) {
		this.journal_code = journal_code;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLimit_num(String limit_num) {
		this.limit_num = limit_num;
	}

	public void setMagazine_article_id(String magazine_article_id) {
		this.magazine_article_id = magazine_article_id;
	}

	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}

	public void setMobile_num(String mobile_num) {
		this.mobile_num = mobile_num;
	}

	public void setNo_page_limit(String no_page_limit) {
		this.no_page_limit = no_page_limit;
	}

	public void setOld_password(String old_password) {
		this.old_password = old_password;
	}

	public void setPage_id(String page_id) {
		this.page_id = page_id;
	}

	public void setPage_limit(String page_limit) {
		this.page_limit = page_limit;
	}

	public void setPage_num(String page_num) {
		this.page_num = page_num;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setRecommend_id(String recommend_id) {
		this.recommend_id = recommend_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}

	public void setSecond_new_password(String second_new_password) {
		this.second_new_password = second_new_password;
	}

	public void setSms_code(String sms_code) {
		this.sms_code = sms_code;
	}

	public void setUse_article(String use_article) {
		this.use_article = use_article;
	}

	public void setUse_class_info(String use_class_info) {
		this.use_class_info = use_class_info;
	}

	public void setUse_count_num(String use_count_num) {
		this.use_count_num = use_count_num;
	}

	public void setUse_magazine_info(String use_magazine_info) {
		this.use_magazine_info = use_magazine_info;
	}

	public void setUse_subitem_num(String use_subitem_num) {
		this.use_subitem_num = use_subitem_num;
	}

	/**
	 * user_id is set through here by request builders; the article reader passes getUser_id() to
	 * ParamsFactory for it.
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_magazine_info(String user_magazine_info) {
		this.user_magazine_info = user_magazine_info;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setVersion_num(String version_num) {
		this.version_num = version_num;
	}
}
