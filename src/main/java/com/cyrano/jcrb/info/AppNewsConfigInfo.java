/*
 * Holds four String settings for a free resource, namely a count, an id, a type and a current-item
 * flag, each behind a plain getter and setter.
 */
package com.cyrano.jcrb.info;

/**
 * The flag is a String, not a boolean, so callers must compare its text; a new object returns null
 * for all four values.
 */
public class AppNewsConfigInfo {
	/**
	 * 本期报纸非答案免费文章数
	 */
	private String free_self_resource_num;
	
	/**
	 * 非答案免费资源id
	 */
	private String self_resource_id;
	
	/**
	 * 非答案免费资源类型
	 */
	private String self_resource_type;
	
	/**
	 * 非答案免费文章，是否免费当期
	 */	
	private String is_free_self_current_item;

	public String getIs_free_self_current_item() {
		return is_free_self_current_item;
	}

	public void setIs_free_self_current_item(String is_free_self_current_item) {
		this.is_free_self_current_item = is_free_self_current_item;
	}

	public String getSelf_resource_type() {
		return self_resource_type;
	}

	public void setSelf_resource_type(String self_resource_type) {
		this.self_resource_type = self_resource_type;
	}

	public String getSelf_resource_id() {
		return self_resource_id;
	}

	public void setSelf_resource_id(String self_resource_id) {
		this.self_resource_id = self_resource_id;
	}

	public String getFree_self_resource_num() {
		return free_self_resource_num;
	}

	public void setFree_self_resource_num(String free_self_resource_num) {
		this.free_self_resource_num = free_self_resource_num;
	}
	
	
}
