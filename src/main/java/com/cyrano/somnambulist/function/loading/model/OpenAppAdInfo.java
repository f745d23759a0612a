/*
 * Serializable holder for one app-open ad record: type, category, route, ID, link URL and display
 * time. serialVersionUID is fixed at 1, so serialized instances stay readable after compatible
 * field changes.
 */
package com.cyrano.somnambulist.function.loading.model;

import java.io.Serializable;

/**
 * 打开应用广告信息
 */

public class OpenAppAdInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int ad_type; //广告类型=2

    private int ad_category_type;//广告分类类型: 1上期回顾

    private int ad_path;//广告路由

    private int ad_id;//广告ID

    private String ad_url;//广告链接

    /**
     * Starts at 1 rather than 0, so a record whose stay time is never set still reports 1.
     */
    private int stay_time = 1;//停留时间


    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getAd_category_type() {
        return ad_category_type;
    }

    public void setAd_category_type(int ad_category_type) {
        this.ad_category_type = ad_category_type;
    }

    public int getAd_path() {
        return ad_path;
    }

    public void setAd_path(int ad_path) {
        this.ad_path = ad_path;
    }

    /**
     * Accessors for ad_id, ad_url and stay_time use camelCase names, unlike the three pairs above.
     */
    public int getAdId() {
        return ad_id;
    }

    public void setAdId(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getAdUrl() {
        return ad_url;
    }

    public void setAdUrl(String ad_url) {
        this.ad_url = ad_url;
    }

    public int getStayTime() {
        return stay_time;
    }

    public void setStayTime(int stay_time) {
        this.stay_time = stay_time;
    }

    /**
     * Prints only the ID, URL and stay time; type, category and path are left out.
     */
    @Override
    public String toString() {
        return "OpenAppAdInfo{" +
                "ad_id=" + ad_id +
                ", ad_url='" + ad_url + '\'' +
                ", stay_time=" + stay_time +
                '}';
    }
}
