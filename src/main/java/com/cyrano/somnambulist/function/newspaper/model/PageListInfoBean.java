/*
 * Describes one newspaper page in a page list: its identifiers, page name and number, cover image,
 * support count and issue data, plus a display flag and an image path. Unlike the two article
 * beans it has no @SerializedName, so any name-based mapping uses the Java field names as keys. It
 * is a mutable Serializable record with getters and setters and no logic.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import java.io.Serializable;

/**
 * 功能：版列表的实体类
 *
 */

public class PageListInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long that stays null unless set; unboxing it needs a null check.
     */
    private Long id;

    private String page_id;

    private String page_name;

    private String page_number;

    private String cover_img;

    private String support_count;

    private String has_hotspot;

    private String item_id;

    private String resource_id;

    private String item_name;

    private String item_volume;

    private String volume;

    private String pub_date;

    /**
     * Two accessor pairs reach this one field, isShow()/setShow and getIsShow()/setIsShow, so a
     * change made through either pair shows through the other.
     */
    private boolean isShow;

    private String imagePath;

    /**
     * Assigns every field directly from its parameter, without checks. isShow is the only
     * primitive, so it is the one argument that cannot be null.
     */
    public PageListInfoBean(Long id, String page_id, String page_name, String page_number, String cover_img, String support_count, String has_hotspot, String item_id, String resource_id, String item_name, String item_volume, String volume, String pub_date, boolean isShow, String imagePath) {
        this.id = id;
        this.page_id = page_id;
        this.page_name = page_name;
        this.page_number = page_number;
        this.cover_img = cover_img;
        this.support_count = support_count;
        this.has_hotspot = has_hotspot;
        this.item_id = item_id;
        this.resource_id = resource_id;
        this.item_name = item_name;
        this.item_volume = item_volume;
        this.volume = volume;
        this.pub_date = pub_date;
        this.isShow = isShow;
        this.imagePath = imagePath;
    }

    /**
     * Leaves every reference null and isShow false.
     */
    public PageListInfoBean() {
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPage_number() {
        return page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getSupport_count() {
        return support_count;
    }

    public void setSupport_count(String support_count) {
        this.support_count = support_count;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHas_hotspot() {
        return has_hotspot;
    }

    public void setHas_hotspot(String has_hotspot) {
        this.has_hotspot = has_hotspot;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getItem_volume() {
        return item_volume;
    }

    /**
     * item_volume and volume are separate fields; setting one leaves the other unchanged.
     */
    public void setItem_volume(String item_volume) {
        this.item_volume = item_volume;
    }
}
