/*
 * Database row for one user's downloaded or downloading issue, with name, date, cover address,
 * type and state codes and two article counts. It has plain getters and setters only. type and
 * state are plain ints, so any value can be stored; only the codes listed in the class comment
 * carry a meaning, and no state 2 is listed among them.
 */
package com.cyrano.jcrb.magazine.download;

/**
 * 已下载（或正在下载）的一期杂志或报纸：type 1 杂志、2 报纸；state 0 未完成、1 完成、3 下载中
 */
public class MagazineDownloadInfo {
	private long id;
	private String magazine_id;
	private String user_id;
	private String magazine_name;
	private String magazine_Date;
	private String image_url;
	private int type;
	private int state;
	private int all_article_number;
	private int article_number;
	/**
	 * A boolean kept on the same object as the other columns; nothing in this class reads it.
	 */
	private boolean selected;

	public String getMagazine_id() {
		return magazine_id;
	}

	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getMagazine_name() {
		return magazine_name;
	}

	public void setMagazine_name(String magazine_name) {
		this.magazine_name = magazine_name;
	}

	public String getMagazine_Date() {
		return magazine_Date;
	}

	public void setMagazine_Date(String magazine_Date) {
		this.magazine_Date = magazine_Date;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getAll_article_number() {
		return all_article_number;
	}

	public void setAll_article_number(int all_article_number) {
		this.all_article_number = all_article_number;
	}

	public int getArticle_number() {
		return article_number;
	}

	public void setArticle_number(int article_number) {
		this.article_number = article_number;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
