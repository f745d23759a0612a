/*
 * Carries paging figures for a list (total items, total pages, current page and page size), each
 * kept as a String that starts as null.
 */
package com.cyrano.jcrb.info;

/**
 * Nothing here links the values: 45 items at 10 per page yields 5 pages only if the sender set
 * total_page_num that way.
 */
public class MagazineListPageInfo {

	/**
	 * 总文章数
	 */
	private String total_item_num = null;
	
	/**
	 * 总页数
	 */
	private String total_page_num = null;
	
	/**
	 * 当前页码
	 */
	private String current_page_num = null;
	
	/**
	 * 每页条数
	 */
	private String page_limit_num = null;

	public String getTotal_item_num() {
		return total_item_num;
	}

	public void setTotal_item_num(String total_item_num) {
		this.total_item_num = total_item_num;
	}

	public String getTotal_page_num() {
		return total_page_num;
	}

	public void setTotal_page_num(String total_page_num) {
		this.total_page_num = total_page_num;
	}

	public String getCurrent_page_num() {
		return current_page_num;
	}

	public void setCurrent_page_num(String current_page_num) {
		this.current_page_num = current_page_num;
	}

	public String getPage_limit_num() {
		return page_limit_num;
	}

	public void setPage_limit_num(String page_limit_num) {
		this.page_limit_num = page_limit_num;
	}
	
	
}
