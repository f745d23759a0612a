/*
 * Holds the paging figures of a list response: total items, total pages, current page and items
 * per page, as plain ints with getters and setters.
 */
package com.cyrano.jcrb.novel.bean;

/**
 * 分页数据
 *
 */
public class PageInfo {
	/**
	 * Every field starts at 0 until it is set.
	 */
	private int total_item_num;
	private int total_page_num;
	private int current_page_num;
	private int page_limit_num;

	public int getTotal_item_num() {
		return total_item_num;
	}

	public void setTotal_item_num(int total_item_num) {
		this.total_item_num = total_item_num;
	}

	public int getTotal_page_num() {
		return total_page_num;
	}

	public void setTotal_page_num(int total_page_num) {
		this.total_page_num = total_page_num;
	}

	public int getCurrent_page_num() {
		return current_page_num;
	}

	public void setCurrent_page_num(int current_page_num) {
		this.current_page_num = current_page_num;
	}

	public int getPage_limit_num() {
		return page_limit_num;
	}

	public void setPage_limit_num(int page_limit_num) {
		this.page_limit_num = page_limit_num;
	}

}
