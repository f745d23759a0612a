/*
 * Data holder for an issue on the bookshelf. It has Magazine's fields except the checked flag, and
 * three constructors: empty, id only, and full.
 */
package com.cyrano.downloadlibrary.bean;

/**
 * A magazine issue on the bookshelf; createTime is when it was added, in epoch milliseconds.
 */
public class BookshelfMagazine {

    private String id;
    private String parentId;
    private String name;
    private String volume;
    private String image;
    private String pdfUrl;
    private int pageSize;
    /**
     * Epoch milliseconds compare as plain numbers, so a larger createTime means the issue was
     * added later.
     */
    private long createTime;

    public BookshelfMagazine() {
    }

    /**
     * Builds an issue carrying only its id; the strings stay null and pageSize and createTime stay
     * 0.
     */
    public BookshelfMagazine(String id) {
        this.id = id;
    }

    /**
     * The argument order differs from MagazineSub's constructor, where pageSize comes before
     * image, so code moving values between the two must match them by name.
     */
    public BookshelfMagazine(String id, String parentId, String name, String volume, String image, String pdfUrl, int pageSize, long createTime) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.volume = volume;
        this.image = image;
        this.pdfUrl = pdfUrl;
        this.pageSize = pageSize;
        this.createTime = createTime;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVolume() {
        return this.volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPdfUrl() {
        return this.pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
