/*
 * Extends BaseResult with one ad slot description and the ads placed in it. AdPositionInfoBean
 * describes the slot, and AppAdListBean describes each ad; every value in both is held as text.
 * The nested classes are static and keep no link back to the outer result, so each can be built
 * and passed on alone.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class NewspaperAdResult extends BaseResult {

    /**
     * A single slot object, kept separate from the ad list. Either one may be null regardless of
     * the other.
     */
    private AdPositionInfoBean ad_position_info;
    private List<AppAdListBean> app_ad_list;

    public AdPositionInfoBean getAd_position_info() {
        return ad_position_info;
    }

    public void setAd_position_info(AdPositionInfoBean ad_position_info) {
        this.ad_position_info = ad_position_info;
    }

    public List<AppAdListBean> getApp_ad_list() {
        return app_ad_list;
    }

    public void setApp_ad_list(List<AppAdListBean> app_ad_list) {
        this.app_ad_list = app_ad_list;
    }

    /**
     * Has the same fields as NewspaperOfficeStyleAdResultBean.ResultBean.AdPositionInfoBean but is
     * a distinct type. Values cannot be assigned from one to the other without copying them field
     * by field.
     */
    public static class AdPositionInfoBean {
        private String ad_position_id;
        private String ad_position_name;
        private String ad_resource_type;
        /**
         * ad_position_num is text. Code that uses it as a count must parse it and cope with null
         * or non-numeric input.
         */
        private String ad_position_num;

        public String getAd_position_id() {
            return ad_position_id;
        }

        public void setAd_position_id(String ad_position_id) {
            this.ad_position_id = ad_position_id;
        }

        public String getAd_position_name() {
            return ad_position_name;
        }

        public void setAd_position_name(String ad_position_name) {
            this.ad_position_name = ad_position_name;
        }

        public String getAd_resource_type() {
            return ad_resource_type;
        }

        public void setAd_resource_type(String ad_resource_type) {
            this.ad_resource_type = ad_resource_type;
        }

        public String getAd_position_num() {
            return ad_position_num;
        }

        public void setAd_position_num(String ad_position_num) {
            this.ad_position_num = ad_position_num;
        }
    }

    /**
     * Every field is a String and none is checked, so a missing ad_url or ad_resource_path reaches
     * callers as null.
     */
    public static class AppAdListBean {
        private String app_ad_id;
        private String ad_name;
        private String ad_category_type;
        /**
         * ad_category_type and ad_type are free text here; the class enforces no set of allowed
         * values.
         */
        private String ad_type;
        private String ad_resource_path;
        private String ad_url;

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
    }
}
