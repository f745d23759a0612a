/*
 * Holds a single favorites status string, which stays null until the setter is called.
 */
package com.cyrano.jcrb.person.bean;

public class FavoritesStatus {
	private String favorites_status=null;

	public String getFavorites_status() {
		return favorites_status;
	}

	public void setFavorites_status(String favorites_status) {
		this.favorites_status = favorites_status;
	}
}
