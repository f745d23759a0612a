/*
 * One guide image path, Serializable so the list can go in an Intent extra.
 */
package com.cyrano.jcrb.info;

import java.io.Serializable;

/**
 * 引导页图片
 */
public class GuideInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String image_path;

	public String getImage_path() {
		return image_path;
	}
}
