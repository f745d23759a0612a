/*
 * Database row for cached issue contents, holding only its id.
 */
package com.cyrano.jcrb.magazine.bean;

/**
 * 期刊目录缓存表
 */
public class MagazineArticleListCache {
	private long id;
}
