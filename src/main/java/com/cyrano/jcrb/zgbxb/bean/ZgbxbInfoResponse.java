/*
 * Pairs an article list with a status block; this is the object held in the result field of
 * ZgbxbResult. Both fields start as null, so either getter returns null until it is set.
 */
package com.cyrano.jcrb.zgbxb.bean;

import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;

import java.util.List;

/**
 * 文章列表响应
 */
public class ZgbxbInfoResponse {

	private List<MagazineArticleListInfo> magazine_article_list = null;
	private StatusInfo status_info = null;
	
	public List<MagazineArticleListInfo> getMagazine_article_list() {
		return magazine_article_list;
	}
	public void setMagazine_article_list(
			List<MagazineArticleListInfo> magazine_article_list) {
		this.magazine_article_list = magazine_article_list;
	}
	public StatusInfo getStatus_info() {
		return status_info;
	}
	public void setStatus_info(StatusInfo status_info) {
		this.status_info = status_info;
	}
	
}
