/*
 * Describes one novel in a list: an @Id key plus private string fields for its id, name, author,
 * image, rank, chapter count, description and click, share and favorite counts, each read and set
 * through its own getter and setter.
 */
package com.cyrano.jcrb.novel.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 *  小说列表项目类
 *
 */
public class NovelItemInfo {
	/**
	 * The only public field, used by xUtils as the primary key.
	 */
	@Id
	public int id;
	/**
	 * Server-side id of the novel, kept apart from the local key above.
	 */
	private String item_id;
	private String item_name;
	private String author;
	private String image;
	/**
	 * Rank and counts stay strings, so callers must parse them before any arithmetic or numeric
	 * sorting.
	 */
	private String item_rank;
	private String chapter_num;
	private String description;
	private String click_count;
	private String share_count;
	private String favorite_count;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getItem_rank() {
		return item_rank;
	}

	public void setItem_rank(String item_rank) {
		this.item_rank = item_rank;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getClick_count() {
		return click_count;
	}

	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}

	public String getShare_count() {
		return share_count;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public String getFavorite_count() {
		return favorite_count;
	}

	public void setFavorite_count(String favorite_count) {
		this.favorite_count = favorite_count;
	}

	public String getChapter_num() {
		return chapter_num;
	}

	public void setChapter_num(String chapter_num) {
		this.chapter_num = chapter_num;
	}

}
