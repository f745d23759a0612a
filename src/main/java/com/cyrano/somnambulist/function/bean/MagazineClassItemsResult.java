/*
 * Plain data holder for a list of magazine entries, each a flat record with no nested lists. Every
 * entry value is a String except the int is_subcribe. There is no logic beyond getters and
 * setters, so callers must handle null for any value that was never set.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

/**
 * 某一期刊专题列表
 */

public class MagazineClassItemsResult extends BaseResult{

    /**
     * Null, not empty, until it is set.
     */
    private List<MagazineListBean> magazine_list;

    public List<MagazineListBean> getMagazine_list() {
        return magazine_list;
    }

    public void setMagazine_list(List<MagazineListBean> magazine_list) {
        this.magazine_list = magazine_list;
    }

    /**
     * Shares its first nine fields with the magazine entry in MagazineAudioClassResult but adds
     * title and content instead of audio data; the two classes are unrelated.
     */
    public static class MagazineListBean {

        private String magazine_id;
        private String magazine_name;
        private String lastest_id;
        private String lastest_volume;
        private String lastest_update_time;
        private String lastest_image;
        private String cycle_name;
        private String description;
        /**
         * As an int it defaults to 0 when never set, so an unset flag and an explicit 0 look the
         * same.
         */
        private int is_subcribe;
        /**
         * title and content are plain strings and stay null unless set.
         */
        private String title;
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

        public String getCycle_name() {
            return cycle_name;
        }

        public void setCycle_name(String cycle_name) {
            this.cycle_name = cycle_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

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
