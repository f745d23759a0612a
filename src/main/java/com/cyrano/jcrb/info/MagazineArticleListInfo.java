/*
 * Represents one entry in a magazine article list: identifiers, title, author, issue data, a
 * layout type code, an optional list of image entries and several UI state flags, all as plain
 * mutable properties. It is serializable, and its nested image entries implement Serializable as
 * well.
 */
package com.cyrano.jcrb.info;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class MagazineArticleListInfo implements Serializable {
	
	/**
	 * The codes run 0, 1, 2, so TYPE_COUNT (3) is one past the highest code and equals how many
	 * codes exist.
	 */
	public final static int PLAINTEXT = 0;
	public final static int GRAPHIC = 1;
	public final static int THREEIMAGE = 2;
	public final static int TYPE_COUNT = 3;
	
	private long id;
	private String magazine_id;
	/**
	 * An unset type is 0, the same as PLAINTEXT, and setType stores any int without checking it
	 * against the codes.
	 */
	private int type;
	/**
	 * 杂志文章表ID
	 */
	private String magazine_article_id = null;

	/**
	 * 杂志文章标题
	 */
	private String title = null;

	/**
	 * 杂志文章作者
	 */
	private String author = null;

	/**
	 * 文章模版类型编号
	 */
	private String style_type_id = null;

	private String lastest_id;
	private String item_volume;
	private String item_name;//期号
	/**
	 * Null until set; the getter returns the same list object, so changes made through it alter
	 * this entry.
	 */
	private List<MagazineArticleListImageInfo> article_image_list = null;

	/**
	 * These three flags and isWatch start false, selected by Java's default for boolean fields.
	 */
	private boolean isPicked = false;
	private boolean editState = false;
	private boolean selected;
	//查看阅读页面传递值
	public boolean isWatch  = false;
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEditState() {
		return editState;
	}

	public void setEditState(boolean editState) {
		this.editState = editState;
	}

	public String getLastest_id() {
		return lastest_id;
	}

	public void setLastest_id(String lastest_id) {
		this.lastest_id = lastest_id;
	}

	public boolean isPicked() {
		return isPicked;
	}

	public void setPicked(boolean isPicked) {
		this.isPicked = isPicked;
	}

	public String getItem_volume() {
		return item_volume;
	}

	public void setItem_volume(String item_volume) {
		this.item_volume = item_volume;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	/**
	 * The public isWatch field is read by getIsWatch and written by setWatch, whose names differ,
	 * and code can also change the field directly without either method.
	 */
	public boolean getIsWatch() {
		return isWatch;
	}

	public void setWatch(boolean isWatch) {
		this.isWatch = isWatch;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMagazine_id() {
		return magazine_id;
	}

	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}
	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
	
	public String getMagazine_article_id() {
		return magazine_article_id;
	}

	public void setMagazine_article_id(String magazine_article_id) {
		this.magazine_article_id = magazine_article_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getStyle_type_id() {
		return style_type_id;
	}

	public void setStyle_type_id(String style_type_id) {
		this.style_type_id = style_type_id;
	}

	public List<MagazineArticleListImageInfo> getArticle_image_list() {
		return article_image_list;
	}

	public void setArticle_image_list(
			List<MagazineArticleListImageInfo> article_image_list) {
		this.article_image_list = article_image_list;
	}

}
