/*
 * Data holder for an issue in the browsing history. It has the shelf fields plus an introduce
 * text, the viewTime string and a checked flag for selection; unlike BookshelfMagazine it keeps no
 * createTime.
 */
package com.cyrano.downloadlibrary.bean;

/**
 * A magazine issue in the browsing history; viewTime is "yyyy-MM-dd HH:mm:ss".
 */
public class HistoryMagazine {

    private String id;
    private String parentId;
    private String name;
    private String volume;
    private String image;
    /**
     * Among the issue holders shown, only this class and MagazineGeneral carry an introduce text.
     */
    private String introduce;
    private String pdfUrl;
    private int pageSize;
    /**
     * The format is fixed-width and zero-padded, so comparing two viewTime strings as text orders
     * them by time: 2024-03-01 09:00:00 sorts after 2024-03-01 08:00:00.
     */
    private String viewTime;
    /**
     * It starts false from the empty constructor, so a record built without arguments is
     * unselected.
     */
    private boolean checked;

    public HistoryMagazine() {
    }

    /**
     * Ten arguments in field order; viewTime and checked come last, after pdfUrl and pageSize.
     */
    public HistoryMagazine(String id, String parentId, String name, String volume, String image, String introduce, String pdfUrl, int pageSize, String viewTime, boolean checked) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.volume = volume;
        this.image = image;
        this.introduce = introduce;
        this.pdfUrl = pdfUrl;
        this.pageSize = pageSize;
        this.viewTime = viewTime;
        this.checked = checked;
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

    public String getIntroduce() {
        return this.introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public String getViewTime() {
        return this.viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
