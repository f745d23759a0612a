/*
 * Holds one ad entry's ids, name, type, resource path and link, plus image and index fields, as
 * plain String properties with get/set pairs. Implementing Serializable lets instances go through
 * Java object serialization, such as an ObjectOutputStream, which works because every field is a
 * String.
 */
package com.cyrano.somnambulist.function.bean;

import java.io.Serializable;

public class AppAdListBean implements Serializable{
    private String app_ad_id;
    private String ad_name;
    private String ad_category_type;
    private String ad_type;
    private String ad_resource_path;
    private String ad_url;

    /**
     * This field and the three index fields below are absent from AdListResult's nested
     * AppAdListBean, which shares only the first six fields.
     */
    private String ad_image_path;

    private String ad_index_url;
    private String ad_index_name;

    /**
     * app_index_ad_id is a separate value from app_ad_id; setting one leaves the other untouched.
     */
    private String app_index_ad_id;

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

    public String getAd_index_url() {
        return ad_index_url;
    }

    public void setAd_index_url(String ad_index_url) {
        this.ad_index_url = ad_index_url;
    }

    public String getAd_image_path() {
        return ad_image_path;
    }

    public void setAd_image_path(String ad_image_path) {
        this.ad_image_path = ad_image_path;
    }

    public String getApp_ad_id() {
        return app_ad_id;
    }

    public void setApp_ad_id(String app_ad_id) {
        this.app_ad_id = app_ad_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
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

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    /**
     * Prints only the first six fields, so ad_image_path, ad_index_url, ad_index_name and
     * app_index_ad_id never appear in the output. A null field prints as the text null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "AppAdListBean{" +
                "app_ad_id='" + app_ad_id + '\'' +
                ", ad_name='" + ad_name + '\'' +
                ", ad_category_type='" + ad_category_type + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", ad_resource_path='" + ad_resource_path + '\'' +
                ", ad_url='" + ad_url + '\'' +
                '}';
    }
}
