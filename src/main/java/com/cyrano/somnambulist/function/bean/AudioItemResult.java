/*
 * Carries a list of audio items on top of the status and page info inherited from BaseResult. Each
 * entry of audio_list becomes an AudioListBean whose String fields mirror the keys in the sample
 * above, plus a link_url field the sample does not list. The list is stored and returned as the
 * same reference, so changes made through the getter are seen by every holder.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

/**
 * @描述 有声杂志首页列表
 */
public class AudioItemResult extends BaseResult {

    /**
     * audio_list : [{"item_id":"备注","item_name":"备注","description":"备注","click_count":"备注","share_count":"备注","file_length":"备注","chapter_num":"备注","favorite_count":"备注","cover_image":"备注","broadcaster":"备注"}]
     */

    private List<AudioListBean> audio_list;

    /**
     * Returns the stored list itself, not a copy; it is null when no list was set, so check before
     * iterating.
     */
    public List<AudioListBean> getAudio_list() {
        return audio_list;
    }

    public void setAudio_list(List<AudioListBean> audio_list) {
        this.audio_list = audio_list;
    }

    /**
     * Shares most keys with AudioInfoResult.AudioItemInfoBean but adds description and lacks
     * item_rank and resource_id, so the two types are not interchangeable.
     */
    public static class AudioListBean {
        /**
         * item_id : 备注
         * item_name : 备注
         * description : 备注
         * click_count : 备注
         * share_count : 备注
         * file_length : 备注
         * chapter_num : 备注
         * favorite_count : 备注
         * cover_image : 备注
         * broadcaster : 备注
         */

        private String item_id;
        private String item_name;
        private String description;
        /**
         * Counts are Strings: joining click_count "12" and share_count "3" with + gives "123", not
         * 15, so parse before doing arithmetic.
         */
        private String click_count;
        private String share_count;
        private String file_length;
        private String chapter_num;
        private String favorite_count;
        private String cover_image;
        private String broadcaster;
        /**
         * link_url has no key in the sample above and stays null unless set.
         */
        private String link_url;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public String getFavorite_count() {
            return favorite_count;
        }

        public void setFavorite_count(String favorite_count) {
            this.favorite_count = favorite_count;
        }

        public String getBroadcaster() {
            return broadcaster;
        }

        public void setBroadcaster(String broadcaster) {
            this.broadcaster = broadcaster;
        }

        public String getFile_length() {
            return file_length;
        }

        public void setFile_length(String file_length) {
            this.file_length = file_length;
        }

        public String getChapter_num() {
            return chapter_num;
        }

        public void setChapter_num(String chapter_num) {
            this.chapter_num = chapter_num;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }
}
