/*
 * Catalogue section holder with a nullable Long id, the issue id and the section title;
 * MagazineArticle refers to a section by this title.
 */
package com.cyrano.downloadlibrary.bean;

/**
 * A catalogue section of a downloaded issue; parentId is the issue id.
 */
public class MagazineCatalog {

    /**
     * A boxed Long, so the id can be null as well as a number.
     */
    private Long id;
    private String parentId;
    private String title;

    public MagazineCatalog() {
    }

    public MagazineCatalog(Long id, String parentId, String title) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
