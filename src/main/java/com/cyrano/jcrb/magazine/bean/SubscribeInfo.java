/*
 * Wraps a single volume string, null until set.
 */
package com.cyrano.jcrb.magazine.bean;

public class SubscribeInfo {
	private String volume = null;

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}
}
