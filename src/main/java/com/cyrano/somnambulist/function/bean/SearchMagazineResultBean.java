/*
 * Holds the parsed result of a magazine search as a list of entries. Each entry describes a
 * magazine together with its latest issue, cover, description, a subscription flag, and optional
 * title and content text. The outer class adds this list to BaseResult. Each entry is a plain
 * holder whose getters return exactly what the setters stored.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class SearchMagazineResultBean extends BaseResult{

    /**期刊列表*/
    private List<MagazineListBean> magazine_list;

    /**
     * Returns the field directly; it is null until set.
     */
    public List<MagazineListBean> getMagazine_list() {
        return magazine_list;
    }

    public void setMagazine_list(List<MagazineListBean> magazine_list) {
        this.magazine_list = magazine_list;
    }

    /**
     * No setter checks or links the fields, so any subset may be null, and the lastest_ values are
     * stored independently of magazine_id.
     */
    public static class MagazineListBean {
        /**期刊id*/
        private String magazine_id;
        /**期刊名称*/
        private String magazine_name;
        /**类别id*/
        private String class_id;
        /**上新的期刊id*/
        private String lastest_id;
        /**上新的期刊期数*/
        private String lastest_volume;
        /**上新时间*/
        private String lastest_update_time;
        /**期刊封面*/
        private String lastest_image;
        /**期刊简述*/
        private String description;
        /**是否订阅*/
        private int is_subcribe;
        /**标题*/
        private String title;
        /**正文*/
        private String content;

        public String getMagazine_id() {
            return magazine_id;
        }

        public void setMagazine_id(String magazine_id) {
            this.magazine_id = magazine_id;
        }

        public String getMagazine_name() {
            return magazine_name;
        }

        public void setMagazine_name(String magazine_name) {
            this.magazine_name = magazine_name;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getLastest_id() {
            return lastest_id;
        }

        public void setLastest_id(String lastest_id) {
            this.lastest_id = lastest_id;
        }

        public String getLastest_volume() {
            return lastest_volume;
        }

        public void setLastest_volume(String lastest_volume) {
            this.lastest_volume = lastest_volume;
        }

        /**
         * Returns the raw String as received; no date parsing or format check happens here.
         */
        public String getLastest_update_time() {
            return lastest_update_time;
        }

        public void setLastest_update_time(String lastest_update_time) {
            this.lastest_update_time = lastest_update_time;
        }

        public String getLastest_image() {
            return lastest_image;
        }

        public void setLastest_image(String lastest_image) {
            this.lastest_image = lastest_image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Stored as an int, so a bean never given a value reports 0. The meaning of other values
         * is not defined in this class.
         */
        public int getIs_subcribe() {
            return is_subcribe;
        }

        public void setIs_subcribe(int is_subcribe) {
            this.is_subcribe = is_subcribe;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
