/*
 * Holds a list of zone records, each one a flat set of text fields with a getter and a setter per
 * field. The outer class extends BaseResult and adds only the zone list. The nested ZoneListBean
 * carries one zone's descriptive, contact and counter values. No method does more than read or
 * write its own field, so there is no shared state. The only order to keep is that a value reads
 * as null until its setter has run.
 */
package com.cyrano.somnambulist.function.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The zone list is null until setZone_list is called, so callers must check for null as well as
 * for an empty list before looping.
 */
public class MediaPlatformListResultBean extends BaseResult {
    /**
     * The setter stores the given list reference as it is, and the getter returns that same
     * reference, so a change made through either side is seen by the other.
     */
    private List<ZoneListBean> zone_list;

    public List<ZoneListBean> getZone_list() {
        return zone_list;
    }

    public void setZone_list(List<ZoneListBean> zone_list) {
        this.zone_list = zone_list;
    }

    /**
     * Static, so a zone can be created without an outer result. Serializable, so a zone can be
     * written to an object stream. It declares no serialVersionUID, so the runtime derives one
     * from the class shape, and adding or removing a field changes it.
     */
    public static class ZoneListBean implements Serializable {
        private String zone_id;
        private String zone_name;
        private String brief;
        private String company_id;
        private String app_id;
        private String zone_cover;
        private String qr_img_url;
        private String zone_address;
        private String zone_fax;
        private String zone_linkman;
        private String zone_linkman_mobile;
        private String zone_telephone;
        private String zone_region;
        /**
         * view_count, article_count and goods_count are held as String, not as numbers. A caller
         * that adds or sorts them must parse the text and handle null or non-numeric values
         * itself.
         */
        private String view_count;
        private String article_count;
        private String goods_count;
        /**
         * create_time and update_time are plain text with no parsing or checking here, so any
         * format rule must be applied by the code that reads them.
         */
        private String create_time;
        private String update_time;
        /**
         * order_index is text as well, so comparing two values as strings puts "10" before "9".
         * Parse it to a number before using it to sort zones.
         */
        private String order_index;

        public String getZone_id() {
            return zone_id;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public String getZone_name() {
            return zone_name;
        }

        public void setZone_name(String zone_name) {
            this.zone_name = zone_name;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getZone_cover() {
            return zone_cover;
        }

        public void setZone_cover(String zone_cover) {
            this.zone_cover = zone_cover;
        }

        public String getQr_img_url() {
            return qr_img_url;
        }

        public void setQr_img_url(String qr_img_url) {
            this.qr_img_url = qr_img_url;
        }

        public String getZone_address() {
            return zone_address;
        }

        public void setZone_address(String zone_address) {
            this.zone_address = zone_address;
        }

        public String getZone_fax() {
            return zone_fax;
        }

        public void setZone_fax(String zone_fax) {
            this.zone_fax = zone_fax;
        }

        public String getZone_linkman() {
            return zone_linkman;
        }

        public void setZone_linkman(String zone_linkman) {
            this.zone_linkman = zone_linkman;
        }

        public String getZone_linkman_mobile() {
            return zone_linkman_mobile;
        }

        public void setZone_linkman_mobile(String zone_linkman_mobile) {
            this.zone_linkman_mobile = zone_linkman_mobile;
        }

        public String getZone_telephone() {
            return zone_telephone;
        }

        public void setZone_telephone(String zone_telephone) {
            this.zone_telephone = zone_telephone;
        }

        public String getZone_region() {
            return zone_region;
        }

        public void setZone_region(String zone_region) {
            this.zone_region = zone_region;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getArticle_count() {
            return article_count;
        }

        public void setArticle_count(String article_count) {
            this.article_count = article_count;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getOrder_index() {
            return order_index;
        }

        public void setOrder_index(String order_index) {
            this.order_index = order_index;
        }
    }
}
