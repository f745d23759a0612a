/*
 * Holds one advertisement entry as a plain mutable bean. It has eight String fields, each read and
 * written through its own getter and setter with no validation or conversion. It is Serializable,
 * so instances can be passed or stored in serialized form.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.io.Serializable;

public class Appadlist implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class. Changing this value makes previously serialized Appadlist data fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 2889367547946343983L;
    private String app_index_ad_id;//广告的id
    private String ad_index_name;//广告的名称
    /**
     * Starts as the empty string rather than null, so getAd_type returns "" until a setter call
     * replaces it. Passing null to setAd_type removes that guarantee.
     */
    private String ad_type="";//广告在界面上的类型
    private String ad_category_type;//广告跳转的类型
    private String ad_resource_path;//广告跳转的id
    private String ad_index_url;//广告跳转的url
    private String ad_image_path;//广告的图片
    private String ad_url;//广告的点击详情的连接

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getAd_image_path() {
        return ad_image_path;
    }

    public void setAd_image_path(String ad_image_path) {
        this.ad_image_path = ad_image_path;
    }

    public String getApp_index_ad_id() {
        return app_index_ad_id;
    }

    public void setApp_index_ad_id(String app_index_ad_id) {
        this.app_index_ad_id = app_index_ad_id;
    }

    public String getAd_index_name() {
        return ad_index_name;
    }

    public void setAd_index_name(String ad_index_name) {
        this.ad_index_name = ad_index_name;
    }

    public String getAd_category_type() {
        return ad_category_type;
    }

    public void setAd_category_type(String ad_category_type) {
        this.ad_category_type = ad_category_type;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_resource_path() {
        return ad_resource_path;
    }

    public void setAd_resource_path(String ad_resource_path) {
        this.ad_resource_path = ad_resource_path;
    }

    public String getAd_index_url() {
        return ad_index_url;
    }

    public void setAd_index_url(String ad_index_url) {
        this.ad_index_url = ad_index_url;
    }
}
