/*
 * Wraps one image path string and an int switchPath flag, with LOCALPATH as the one named flag
 * value.
 */
package com.cyrano.jcrb.info;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MagazineArticleListImageInfo implements Serializable {

	public static final int LOCALPATH = 1;
	
	/**
	 * 杂志文章图片路径
	 */
	private String article_image_path = null;
	
	/**
	 * Starts at 0, which differs from LOCALPATH (1), so a new object never reports that value
	 * until it is set.
	 */
	private int switchPath = 0;
	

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
