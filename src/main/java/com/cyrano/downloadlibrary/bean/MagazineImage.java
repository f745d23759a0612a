/*
 * Holds one magazine page image: a Long id, a thumbnail path and a full path, the has_article and
 * has_catalog values, page_article_type, page_number and a sub_id string. It is plain data with
 * getters, setters and an all-fields constructor. When it is parcelled as a list element, Java
 * serialization writes it field by field.
 */
package com.cyrano.downloadlibrary.bean;

import java.io.Serializable;

/**
 * Serializable, so a MagazineDownloadingTask holding images can be written to a Parcel. With the
 * no-argument constructor, references stay null and ints stay 0.
 */
public class MagazineImage implements Serializable {
    /**
     * id is a boxed Long, so it can be null, unlike the int fields, which default to 0.
     */
    private Long id;
    private String thumb_path;
    private String path;
    /**
     * has_article is kept as a String and has_catalog as an int; the setters store both without
     * conversion.
     */
    private String has_article;
    private int has_catalog;
    private int page_article_type;
    private int page_number;
    private String sub_id;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getThumb_path() {
        return this.thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHas_article() {
        return this.has_article;
    }

    public void setHas_article(String has_article) {
        this.has_article = has_article;
    }

    public int getHas_catalog() {
        return this.has_catalog;
    }

    public void setHas_catalog(int has_catalog) {
        this.has_catalog = has_catalog;
    }

    public int getPage_article_type() {
        return this.page_article_type;
    }

    public void setPage_article_type(int page_article_type) {
        this.page_article_type = page_article_type;
    }

    public int getPage_number() {
        return this.page_number;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public String getSub_id() {
        return this.sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    /**
     * Copies all eight values unchanged; no range check is made on page_number or the type values.
     */
    public MagazineImage(Long id, String thumb_path, String path, String has_article,
                         int has_catalog, int page_article_type, int page_number, String sub_id) {
        this.id = id;
        this.thumb_path = thumb_path;
        this.path = path;
        this.has_article = has_article;
        this.has_catalog = has_catalog;
        this.page_article_type = page_article_type;
        this.page_number = page_number;
        this.sub_id = sub_id;
    }

    public MagazineImage() {
    }
}
