/*
 * Holds one int purview status for a single purchase; it starts at 0 until set.
 */
package com.cyrano.jcrb.magazine.bean;

public class MagazineSinglebuyInfo {
	private int item_purview_status = 0;// 是否支付了零售点的啊

	public int getItem_purview_status() {
		return item_purview_status;
	}

	public void setItem_purview_status(int item_purview_status) {
		this.item_purview_status = item_purview_status;
	}
}
