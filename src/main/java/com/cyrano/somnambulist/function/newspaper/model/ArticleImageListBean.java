/*
 * Describes one image that belongs to an article. It implements Serializable so it can be passed
 * through Bundle or Intent extras. Besides the no-argument constructor used for parsing, it has an
 * all-field constructor.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleImageListBean implements Serializable {

    /**
     * This ID is pinned, so adding fields keeps older serialized copies readable, while removing
     * or retyping a field can still fail at read time.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so it stays null when no id was set.
     */
    private Long id;
    /**
     * The annotation gives the same name as the field. It keeps the JSON key fixed even if the
     * Java field is renamed.
     */
    @SerializedName("is_zip")
    private String is_zip;
    /**
     * This field has no annotation, so it depends on the field name matching the "article_id" key.
     */
    private String article_id;
    @SerializedName("article_image_path")
    private String article_image_path;

    public ArticleImageListBean(Long id, String is_zip, String article_id,
            String article_image_path) {
        this.id = id;
        this.is_zip = is_zip;
        this.article_id = article_id;
        this.article_image_path = article_image_path;
    }

    public ArticleImageListBean() {
    }

    public String getIs_zip() {
        return is_zip;
    }

    public void setIs_zip(String is_zip) {
        this.is_zip = is_zip;
    }

    public String getArticle_image_path() {
        return article_image_path;
    }

    public void setArticle_image_path(String article_image_path) {
        this.article_image_path = article_image_path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
