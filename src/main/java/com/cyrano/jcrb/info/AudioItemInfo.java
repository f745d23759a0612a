/*
 * Describes one audio item as a serializable value object: an int id plus String properties for
 * naming, cover image, counters, play length and album, all reached through plain getters and
 * setters.
 */
package com.cyrano.jcrb.info;

import java.io.Serializable;

/**
 * The serial warning is suppressed and no serialVersionUID is declared, so the JVM derives the
 * version id from the class shape; adding, removing or retyping a field makes earlier serialized
 * instances unreadable.
 */
@SuppressWarnings("serial")
public class AudioItemInfo implements Serializable{
	
	/**
	 * 在线主键
	 */
	private int id;
	
	/**
	 * 音频专辑期号ID
	 */
	private String item_id;
	
	/**
	 * 音频专辑期号
	 */
	private String item_name;
	
	/**
	 * 主播
	 */
	private String broadcaster;
	
	/**
	 * 封面图片地址
	 */
	private String cover_image;
	
	/**
	 * 专辑期号热度指数
	 */
	private String item_rank;
	
	/**
	 * 专辑期号累计点击数
	 */
	private String click_count;
	
	/**
	 * 专辑期号累计分享数
	 */
	private String share_count;
	
	/**
	 * 专辑期号累计点赞数
	 */
	private String favorite_count;
	
	/**
	 *文件播放时长（单位：秒）
	 */
	private String file_length;
	
	/**
	 * Stored and returned as given, independent of id and item_id.
	 */
	private String resource_id;
	
	/**
	 * 专辑id
	 */
	private String class_id;
	
	/**
	 * 专辑名
	 */
	private String class_name;
	
	/**
	 * 章节号
	 */
	private String chapter_num;
	

	/**
	 * id is a primitive int, so an unset object reports 0 rather than null, unlike the String
	 * properties.
	 */
	public int getId() {
		return id;
	}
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
	/**
	 * The counters are Strings, so text ordering puts "9" after "10"; parse them before sorting or
	 * comparing numerically.
	 */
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
	
	/**
	 * The length is text, so it must be parsed before arithmetic, and null comes back when it was
	 * never set.
	 */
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
	public String getChapter_num() {
		return chapter_num;
	}
	public void setChapter_num(String chapter_num) {
		this.chapter_num = chapter_num;
	}
	
	
	
	
}
