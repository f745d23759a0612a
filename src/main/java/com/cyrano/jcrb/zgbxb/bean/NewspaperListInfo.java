/*
 * Carries one newspaper list entry: identifiers, title and author, publishing data, an image list
 * and several interface flags, all exposed through getters and setters with no logic between them.
 * String fields default to null and booleans to false, so an entry read before it is filled yields
 * those values. Four layout constants are declared beside the int type field, but setType stores
 * any int without checking it against them. The selected, edit, picked and watch flags are
 * independent state that callers toggle. Nothing here keeps those flags consistent with each
 * other.
 */
package com.cyrano.jcrb.zgbxb.bean;

import com.cyrano.jcrb.magazine.bean.MagazineArticleListImageInfo;

import java.util.List;

/**
 * 报纸信息
 */
public class NewspaperListInfo {

	private String magazine_article_id = null; 
	/**
	 * id is a primitive long, so an entry whose id was never set reports 0 rather than null.
	 */
	private long id;
	private String title = null;
	private String author = null;
	private String style_type_id = null;
	/**
	 * The list is held by reference, so the getter returns the same list object that was passed to
	 * the setter, and changes made through either show up in this entry.
	 */
	private List<MagazineArticleListImageInfo> article_image_list = null;
	private boolean isPicked = false;
	private boolean isDynamic = false; 
	private boolean editState = false;
	private String pdf_page_num = null;
	private String pdf_page_id = null;
	/**
	 * has_audio and has_cover hold strings, not booleans, and their values are not checked here.
	 */
	private String has_audio = null;
	private String subitem_id = null;
	private String page_name = null;
	private String pub_date = null;
	private String cover_img_path = null;
	private String add_time = null;
	private String article_type=null;
	private String article_id;
	/**
	 * The isClass() and setClass() accessors belong to this flag and have nothing to do with
	 * Object.getClass().
	 */
	private boolean isClass=false;
	private String magazine_id;
	private String has_cover=null;
	private String category_id=null;
	public String getArt_support_count() {
		return art_support_count;
	}

	public void setArt_support_count(String art_support_count) {
		this.art_support_count = art_support_count;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	private String art_support_count=null;
	
	public String getHas_cover() {
		return has_cover;
	}

	public void setHas_cover(String has_cover) {
		this.has_cover = has_cover;
	}

	public String getArticle_type() {
		return article_type;
	}

	public void setArticle_type(String article_type) {
		this.article_type = article_type;
	}

	public boolean isClass() {
		return isClass;
	}

	public void setClass(boolean isClass) {
		this.isClass = isClass;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public boolean isDynamic() {
		return isDynamic;
	}

	public void setDynamic(boolean isDynamic) {
		this.isDynamic = isDynamic;
	}

	public String getCover_img_path() {
		return cover_img_path;
	}

	public void setCover_img_path(String cover_img_path) {
		this.cover_img_path = cover_img_path;
	}

	public String getPdf_page_num() {
		return pdf_page_num;
	}

	public void setPdf_page_num(String pdf_page_num) {
		this.pdf_page_num = pdf_page_num;
	}

	public String getPdf_page_id() {
		return pdf_page_id;
	}

	public void setPdf_page_id(String pdf_page_id) {
		this.pdf_page_id = pdf_page_id;
	}

	public String getHas_audio() {
		return has_audio;
	}

	public void setHas_audio(String has_audio) {
		this.has_audio = has_audio;
	}

	public String getSubitem_id() {
		return subitem_id;
	}

	public void setSubitem_id(String subitem_id) {
		this.subitem_id = subitem_id;
	}

	public String getPage_name() {
		return page_name;
	}

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	public String getPub_date() {
		return pub_date;
	}

	public void setPub_date(String pub_date) {
		this.pub_date = pub_date;
	}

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

	private String lastest_id;
	private String item_volume;
	private String item_name;
	
	/**
	 * The field is also public, so callers can read or write it directly as well as through
	 * getIsWatch and setWatch.
	 */
	public boolean getIsWatch() {
		return isWatch;
	}
	public void setWatch(boolean isWatch) {
		this.isWatch = isWatch;
	}

	public boolean isWatch = false;
	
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

	public static final int PLAINTEXT = 0;	 //纯文字
	public static final int GRAPHIC = 1;	 //图文
	public static final int THREEIMAGE = 2;	 //三图
	public static final int PAGENAME = 3;	 //版面
	/**
	 * type starts at 0, the same value as PLAINTEXT, so an entry whose type is never set matches
	 * the plain-text layout wherever the constants are compared.
	 */
	private int type;
	
	private boolean selected;			    //是否选中
	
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
