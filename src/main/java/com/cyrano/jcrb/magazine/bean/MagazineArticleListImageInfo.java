/*
 * Serializable holder for one article image path, a zip flag kept as text, and an int path switch.
 * It can be passed inside a serialized MagazineArticleListInfo.
 */
package com.cyrano.jcrb.magazine.bean;

import java.io.Serializable;

public class MagazineArticleListImageInfo implements Serializable {

	/**
	 * switchPath starts at 0, not this value; the class itself never compares the two.
	 */
	public static final int LOCALPATH = 1;
	
	private String article_image_path = null;

	private String is_zip = null;
	
	private int switchPath = 0;
	
	public String getIs_zip() {
		return is_zip;
	}
	public void setIs_zip(String is_zip) {
		this.is_zip = is_zip;
	}
	
	public int getSwitchPath() {
		return switchPath;
	}
	public void setSwitchPath(int switchPath) {
		this.switchPath = switchPath;
	}
	
	public String getArticle_image_path() {
		return article_image_path;
	}
	public void setArticle_image_path(String article_image_path) {
		this.article_image_path = article_image_path;
	}
}
