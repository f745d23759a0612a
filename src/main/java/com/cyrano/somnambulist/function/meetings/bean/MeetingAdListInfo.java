/*
 * Describes one ad entry in the meeting ad reply with four int codes and three Strings, each
 * exposed through a plain getter and setter.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MeetingAdListInfo {

    private int app_ad_id;
    /**
     * As an int this defaults to 0 when never set, which reads the same as the 0 case noted beside
     * it. An absent value therefore cannot be told apart from an explicit 0.
     */
    private int ad_category_type;//0--外部连接 ，1--回源
    private int ad_type;//暂不使用
    /**
     * No meaning is given for this code here; like the other int codes it defaults to 0.
     */
    private int auth_type;

    /**
     * The same default-to-0 rule applies, so an unset status reads as the first of the three
     * listed states, not as unknown.
     */
    private int meeting_status;//0 --未开始，1--进行中，2--已结束
    private String ad_name;
    private String ad_resource_path;
    private String ad_url;

    public int getApp_ad_id() {
        return app_ad_id;
    }

    public void setApp_ad_id(int app_ad_id) {
        this.app_ad_id = app_ad_id;
    }

    public int getAd_category_type() {
        return ad_category_type;
    }

    public void setAd_category_type(int ad_category_type) {
        this.ad_category_type = ad_category_type;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public int getMeeting_status() {
        return meeting_status;
    }

    public void setMeeting_status(int meeting_status) {
        this.meeting_status = meeting_status;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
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
}
