/*
 * Bookshelf item for the display side, with BookshelfMagazine's fields plus checked. It has only
 * the empty constructor, so every field is filled through setters.
 */
package com.cyrano.downloadlibrary.bean;

/**
 * A magazine issue as the bookshelf shows it; checked is its selection while the shelf is edited.
 */
public class Magazine {

    private String id;
    private String parentId;
    private String name;
    private String volume;
    private String image;
    private String pdfUrl;
    private int pageSize;
    /**
     * Epoch milliseconds as on BookshelfMagazine, kept as a long so a later addition compares
     * larger.
     */
    private long createTime;
    /**
     * Defaults to false, so a newly built item starts unselected until setChecked(true).
     */
    private boolean checked;

    public Magazine() {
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

    /**
     * The getter is getChecked, not isChecked, the same form the other holders use for their
     * checked flags.
     */
    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
