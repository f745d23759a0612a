/*
 * Database row for one article inside a downloaded issue, repeating the issue's id, name and date
 * next to the article's id, title and author. It has plain accessors only. type is a plain int
 * whose codes are not defined in this class.
 */
package com.cyrano.jcrb.magazine.download;

/**
 * 下载的一期中的一篇文章
 */
public class MagazineListDownloadInfo {
	private long id;
	private String magazine_id;
	private String magazine_name;
	private String magazine_date;
	private String magazine_article_id;
	private String magazine_article_title;
	private String author;
	private int type;

	public String getMagazine_id() {
		return magazine_id;
	}

	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}

	public String getMagazine_name() {
		return magazine_name;
	}

	public void setMagazine_name(String magazine_name) {
		this.magazine_name = magazine_name;
	}

	public String getMagazine_date() {
		return magazine_date;
	}

	public void setMagazine_date(String magazine_date) {
		this.magazine_date = magazine_date;
	}

	public String getMagazine_article_id() {
		return magazine_article_id;
	}

	public void setMagazine_article_id(String magazine_article_id) {
		this.magazine_article_id = magazine_article_id;
	}

	public String getMagazine_article_title() {
		return magazine_article_title;
	}

	public void setMagazine_article_title(String magazine_article_title) {
		this.magazine_article_title = magazine_article_title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
