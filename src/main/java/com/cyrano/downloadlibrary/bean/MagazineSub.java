/*
 * Data holder for one downloaded issue that keeps each remote source beside its local copy: image
 * with path, and pdfUrl with pdfPath. It is Serializable and every field is a String, int, boolean
 * or long, so the whole issue can be written with Java serialization.
 */
package com.cyrano.downloadlibrary.bean;

import java.io.Serializable;

/**
 * One downloaded magazine issue. parentId is its magazine; path is the local cover, pdfPath the
 * local pdf; downloaded turns true once every file of the issue is done.
 */
public class MagazineSub implements Serializable {

    private String id;
    private String parentId;
    private String name;
    private String volume;
    private int pageSize;
    private String image;
    private String path;
    private String pdfUrl;
    private String pdfPath;
    /**
     * It is false with the empty and the id-only constructor, so a new issue counts as not
     * downloaded until something sets it.
     */
    private boolean downloaded;
    private long createTime;
    /**
     * Kept as a String in whatever form it arrives; nothing in this class parses or compares it.
     */
    private String last_update_date;

    public MagazineSub() {
    }

    /**
     * Builds an issue holding only its id; the other fields keep their defaults: null strings, 0
     * and false.
     */
    public MagazineSub(String id) {
        this.id = id;
    }

    /**
     * Twelve arguments. Unlike BookshelfMagazine's constructor, pageSize comes before image, and
     * each remote field is followed by its local one, so callers must match arguments by position
     * with care.
     */
    public MagazineSub(String id, String parentId, String name, String volume, int pageSize, String image, String path, String pdfUrl, String pdfPath, boolean downloaded, long createTime, String last_update_date) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.volume = volume;
        this.pageSize = pageSize;
        this.image = image;
        this.path = path;
        this.pdfUrl = pdfUrl;
        this.pdfPath = pdfPath;
        this.downloaded = downloaded;
        this.createTime = createTime;
        this.last_update_date = last_update_date;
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

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPdfUrl() {
        return this.pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getPdfPath() {
        return this.pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    /**
     * Named getDownloaded rather than isDownloaded, the same form the other holders use for their
     * boolean getters.
     */
    public boolean getDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLast_update_date() {
        return this.last_update_date;
    }

    public void setLast_update_date(String last_update_date) {
        this.last_update_date = last_update_date;
    }
}
