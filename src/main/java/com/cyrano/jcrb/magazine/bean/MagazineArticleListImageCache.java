/*
 * Plain record tying one image URL to a magazine id and an article id, plus a long id. Its
 * accessors read and write the fields directly with no checks.
 */
package com.cyrano.jcrb.magazine.bean;

//图片list
public class MagazineArticleListImageCache {
	
	/**
	 * A primitive long, so it reads 0 until setId runs; the Strings read null until set.
	 */
	private long id;
	private String magazine_id;
	private String magazine_article_id;
	private String imageurl;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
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
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	
	
	
	
	
}
