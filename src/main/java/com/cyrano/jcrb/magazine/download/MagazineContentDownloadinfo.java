/*
 * Holds one saved article-content row: the magazine and article ids it belongs to, plus title and
 * author. In place of the HTML itself, it stores the name of the file holding the article body.
 * deleteMagazineContentDownloadinfo removes these rows by magazine_id.
 */
package com.cyrano.jcrb.magazine.download;

/**期刊内容下载存储的数据库类
 */
public class MagazineContentDownloadinfo {

	private long id;
	private String magazine_id = null;
	private String magazine_article_id = null;
	/**
	 * The file name from nextContentFileTime as a string, such as "1001". The body must be read
	 * from that file.
	 */
	private String magazine_content = null;
	private String author = null;
	private String title = null;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMagazine_id() {
		return magazine_id;
	}

	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}

	public String getMagazine_article_id() {
		return magazine_article_id;
	}

	public void setMagazine_article_id(String magazine_article_id) {
		this.magazine_article_id = magazine_article_id;
	}

	public String getMagazine_content() {
		return magazine_content;
	}

	public void setMagazine_content(String magazine_content) {
		this.magazine_content = magazine_content;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
