/*
 * One magazine in a category list, with its id, name and its newest issue's id, volume and cover
 * image. It has getters only, so its values are set from outside.
 */
package com.cyrano.jcrb.magazine.bean;

/**
 * 期刊分类下的一种期刊及其最新一期
 */
public class MagazineListInfo {
	private String magazine_id;
	private String magazine_name;
	private String lastest_id;
	private String lastest_volume;
	private String lastest_image;

	public String getMagazine_id() {
		return magazine_id;
	}

	public String getMagazine_name() {
		return magazine_name;
	}

	public String getLastest_id() {
		return lastest_id;
	}

	public String getLastest_volume() {
		return lastest_volume;
	}

	public String getLastest_image() {
		return lastest_image;
	}
}
