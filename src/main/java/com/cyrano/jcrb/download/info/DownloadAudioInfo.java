/*
 * Holds the data of one downloadable audio item as plain fields with matching getters and setters
 * and no logic of its own. Every value except the numeric id is kept as a String, counts and
 * lengths included, so callers parse them where they need numbers. Implementing Serializable lets
 * an instance be written through Java serialization, for example as an extra in an Intent or
 * Bundle.
 */
package com.cyrano.jcrb.download.info;

import java.io.Serializable;

/**
 * ClassName: DownloadAudioInfo <br/>
 * Function: 下载信息的VO类（存数据库用）. <br/>
 */
public class DownloadAudioInfo implements Serializable {

	/**
	 * The only int field and the only one the full constructor leaves out, so it stays 0 until
	 * setId is called.
	 */
	private int id;             		  // 数据id
	private String item_id;               // 详情id
	private String item_name;             // 详情名称
	private String broadcaster;           // 节目主播
	private String cover_image;           // 详情封面图片地址
	/**
	 * Kept as a String like the other fields; nothing here parses or checks it.
	 */
	private String item_rank;
	/**
	 * Counts stay strings, so a value such as "12" is never converted or range-checked here, and
	 * null is allowed.
	 */
	private String click_count;           // 点击数
	private String share_count;           // 分享数
	private String favorite_count;        // 收藏数
	/**
	 * Stored exactly as given; no unit or format is applied.
	 */
	private String file_length;           // 音频长度
	private String resource_id;           // 资源id
	private String class_id;              // 所属频道id
	private String class_name;            // 所属频道名称
	private String chapter_num;           // 更新期数
	private String user_id;               // 用户id
	
	/**
	 * Leaves every field at its default: id 0 and all Strings null, to be filled through the
	 * setters.
	 */
	public DownloadAudioInfo() {
		super();
	}

	/**
	 * Fills every String field in declaration order; the parameters are all Strings, so swapping
	 * two arguments compiles without error.
	 */
	public DownloadAudioInfo(String item_id, String item_name,
			String broadcaster, String cover_image, String item_rank,
			String click_count, String share_count, String favorite_count,
			String file_length, String resource_id, String class_id,
			String class_name, String chapter_num, String user_id) {
		super();
		this.item_id = item_id;
		this.item_name = item_name;
		this.broadcaster = broadcaster;
		this.cover_image = cover_image;
		this.item_rank = item_rank;
		this.click_count = click_count;
		this.share_count = share_count;
		this.favorite_count = favorite_count;
		this.file_length = file_length;
		this.resource_id = resource_id;
		this.class_id = class_id;
		this.class_name = class_name;
		this.chapter_num = chapter_num;
		this.user_id = user_id;
	}

	/**
	 * Getters return the stored reference unchanged, null included.
	 */
	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}


	/**
	 * Returns 0 for an object built by either constructor until setId has run.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Setters overwrite without validation, so a later call replaces any earlier value.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getBroadcaster() {
		return broadcaster;
	}

	public void setBroadcaster(String broadcaster) {
		this.broadcaster = broadcaster;
	}

	public String getCover_image() {
		return cover_image;
	}

	public void setCover_image(String cover_image) {
		this.cover_image = cover_image;
	}

	public String getItem_rank() {
		return item_rank;
	}

	public void setItem_rank(String item_rank) {
		this.item_rank = item_rank;
	}

	public String getClick_count() {
		return click_count;
	}

	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}

	public String getShare_count() {
		return share_count;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public String getFavorite_count() {
		return favorite_count;
	}

	public void setFavorite_count(String favorite_count) {
		this.favorite_count = favorite_count;
	}

	public String getFile_length() {
		return file_length;
	}

	public void setFile_length(String file_length) {
		this.file_length = file_length;
	}

	public String getResource_id() {
		return resource_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	/**
	 * Like the count fields, the number of chapters is kept as an unparsed String.
	 */
	public String getChapter_num() {
		return chapter_num;
	}

	public void setChapter_num(String chapter_num) {
		this.chapter_num = chapter_num;
	}
}
