/*
 * Database row for cached article reading data, holding only its id.
 */
package com.cyrano.jcrb.magazine.bean;

/**
 * 文章阅读数据缓存表
 */
public class MagazineReadDataInfo {
	private long id;
}
