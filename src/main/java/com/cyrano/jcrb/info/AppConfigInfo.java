/*
 * Holds six configuration values as Strings, five counts and one change timestamp, each behind a
 * plain getter and setter.
 */
package com.cyrano.jcrb.info;

/**
 * The counts are kept as text, so any caller that compares them or does arithmetic must parse them
 * itself and cope with null, which every field holds until set, or with a non-numeric string.
 */
public class AppConfigInfo {
	/**
	 * 当期杂志解答提供页数
	 */
	private String free_magazine_page_num;

	/**
	 * 当期杂志非答案提供文章数
	 */
	private String free_magazine_article_num;

	/**
	 * 当期音频非答案免费下载文章数
	 */
	private String free_audio_subitem_num;
	/**
	 * 当期小说非答案免费章节数
	 */
	private String free_novel_chapter_num;

	/**
	 * 本期报纸非答案免费文章数
	 */
	private String free_newspaper_article_num;

	/**
	 * 上次APP相关配置修改时间
	 */
	private String last_change_config_timestamp;

	/**
	 * Returns the stored text unchanged, so an unset value comes back as null rather than as a
	 * zero count.
	 */
	public String getFree_magazine_page_num() {
		return free_magazine_page_num;
	}

	public void setFree_magazine_page_num(String free_magazine_page_num) {
		this.free_magazine_page_num = free_magazine_page_num;
	}

	public String getFree_magazine_article_num() {
		return free_magazine_article_num;
	}

	public void setFree_magazine_article_num(String free_magazine_article_num) {
		this.free_magazine_article_num = free_magazine_article_num;
	}

	public String getFree_audio_subitem_num() {
		return free_audio_subitem_num;
	}

	public void setFree_audio_subitem_num(String free_audio_subitem_num) {
		this.free_audio_subitem_num = free_audio_subitem_num;
	}

	public String getFree_novel_chapter_num() {
		return free_novel_chapter_num;
	}

	public void setFree_novel_chapter_num(String free_novel_chapter_num) {
		this.free_novel_chapter_num = free_novel_chapter_num;
	}

	public String getFree_newspaper_article_num() {
		return free_newspaper_article_num;
	}

	public void setFree_newspaper_article_num(String free_newspaper_article_num) {
		this.free_newspaper_article_num = free_newspaper_article_num;
	}

	/**
	 * The timestamp is returned exactly as set, and no format is checked here, so comparing two
	 * values needs the caller to know their format.
	 */
	public String getLast_change_config_timestamp() {
		return last_change_config_timestamp;
	}

	public void setLast_change_config_timestamp(
			String last_change_config_timestamp) {
		this.last_change_config_timestamp = last_change_config_timestamp;
	}

	
	

}
