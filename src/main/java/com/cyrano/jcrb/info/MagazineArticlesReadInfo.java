/*
 * Holds the readable content of one article (id, body text, title and author), plus a secondary
 * title, image flag, survey link, creation time and a list of NewsReadOptionsInfo options.
 */
package com.cyrano.jcrb.info;

import com.cyrano.jcrb.zgbxb.bean.NewsReadOptionsInfo;

import java.util.List;

/**
 * Four properties are public fields as well as having accessors, so they can be changed directly;
 * the other five are private and reached only through their getters and setters.
 */
public class MagazineArticlesReadInfo {

	/**
	 * 杂志文章标识
	 */
	public String magazine_article_id = null;

	/**
	 * 文章内容
	 */
	public String content = null;

	/**
	 * 内容标题
	 */
	public String title = null;

	/**
	 * 作者
	 */
	public String author = null;

	private String article_id = null;
	private String vicetitle = null;
	/**
	 * has_image is a String rather than a boolean, so callers compare its text.
	 */
	private String has_image = null;

	private String survey_url = null;
	private String create_time = null;

	/**
	 * Null until setOptions is called, and the getter hands back that same list reference, so
	 * callers should check for null before iterating.
	 */
	private List<NewsReadOptionsInfo> options = null;

	public String getSurvey_url() {
		return survey_url;
	}

	public void setSurvey_url(String survey_url) {
		this.survey_url = survey_url;
	}

	public List<NewsReadOptionsInfo> getOptions() {
		return options;
	}

	public void setOptions(List<NewsReadOptionsInfo> options) {
		this.options = options;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getVicetitle() {
		return vicetitle;
	}

	public void setVicetitle(String vicetitle) {
		this.vicetitle = vicetitle;
	}

	public String getHas_image() {
		return has_image;
	}

	public void setHas_image(String has_image) {
		this.has_image = has_image;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getMagazine_article_id() {
		return magazine_article_id;
	}

	public void setMagazine_article_id(String magazine_article_id) {
		this.magazine_article_id = magazine_article_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

}
