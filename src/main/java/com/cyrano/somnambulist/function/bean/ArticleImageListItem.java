/*
 * Describes one image inside an article, with its path, zip flag and owning article id. Gson's
 * @SerializedName maps the JSON keys is_zip and article_image_path onto the camelCase fields. id
 * and magazineArticleId keep their field names as keys.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文章内图片的item
 */
public class ArticleImageListItem implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps Java serialization accepting stored instances after
	 * compatible edits to the class.
	 */
	private static final long serialVersionUID = 1L;
    // 本地主键
    private Long id;
    // 是否压缩
    @SerializedName("is_zip")
    private String isZip;
    // 图片路径
    @SerializedName("article_image_path")
    private String articleImagePath;
    //所属杂志Id
    private String magazineArticleId;

    public ArticleImageListItem(Long id, String isZip, String articleImagePath, String magazineArticleId) {
        this.id = id;
        this.isZip = isZip;
        this.articleImagePath = articleImagePath;
        this.magazineArticleId = magazineArticleId;
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public ArticleImageListItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * isZip is a String, not a boolean, and is returned exactly as set.
     */
    public String getIsZip() {
        return isZip;
    }

    public void setIsZip(String isZip) {
        this.isZip = isZip;
    }

    public String getArticleImagePath() {
        return articleImagePath;
    }

    public void setArticleImagePath(String articleImagePath) {
        this.articleImagePath = articleImagePath;
    }

    public String getMagazineArticleId() {
        return magazineArticleId;
    }

    public void setMagazineArticleId(String magazineArticleId) {
        this.magazineArticleId = magazineArticleId;
    }
}
