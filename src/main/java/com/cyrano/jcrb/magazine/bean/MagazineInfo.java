/*
 * Serializable pairing of a magazine id with one issue's item id, the magazine name and the issue
 * volume text. It can travel in an Intent or Bundle. All fields start null and have plain
 * accessors with no checks.
 */
package com.cyrano.jcrb.magazine.bean;

import java.io.Serializable;

public class MagazineInfo implements Serializable {

	private String magazine_id = null;

	private String item_id = null;

	private String magazine_name = null;

	private String item_volume = null;

	public String getMagazine_id() {
		return magazine_id;
	}

	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getMagazine_name() {
		return magazine_name;
	}

	public void setMagazine_name(String magazine_name) {
		this.magazine_name = magazine_name;
	}

	public String getItem_volume() {
		return item_volume;
	}

	public void setItem_volume(String item_volume) {
		this.item_volume = item_volume;
	}
}
