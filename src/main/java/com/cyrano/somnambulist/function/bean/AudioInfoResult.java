/*
 * Holds one audio item's details, parsed from the audio_item_info object into the nested
 * AudioItemInfoBean, on top of the status and page info inherited from BaseResult. Every value,
 * counts and lengths included, is kept as a String exactly as given, so callers must parse numbers
 * themselves and handle null for any key that was absent. Nothing here validates or converts data;
 * the types only store it and hand it back.
 */
package com.cyrano.somnambulist.function.bean;

public class AudioInfoResult extends BaseResult {


    /**
     * audio_item_info : {"item_id":"备注","item_name":"备注","broadcaster":"备注","cover_image":"备注","item_rank":"备注","click_count":"备注","share_count":"备注","favorite_count":"备注","file_length":"备注","chapter_num":"备注","resource_id":"备注","link_url":"备注"}
     */

    private AudioItemInfoBean audio_item_info;

    /**
     * Returns null until set, since nothing in this class fills the field.
     */
    public AudioItemInfoBean getAudio_item_info() {
        return audio_item_info;
    }

    public void setAudio_item_info(AudioItemInfoBean audio_item_info) {
        this.audio_item_info = audio_item_info;
    }

    /**
     * Its field names match the keys of the audio_item_info sample above one to one; keep them in
     * step with those keys when renaming.
     */
    public static class AudioItemInfoBean {
        /**
         * item_id : 备注
         * item_name : 备注
         * broadcaster : 备注
         * cover_image : 备注
         * item_rank : 备注
         * click_count : 备注
         * share_count : 备注
         * favorite_count : 备注
         * file_length : 备注
         * chapter_num : 备注
         * resource_id : 备注
         * link_url : 备注
         */

        private String item_id;
        private String item_name;
        private String broadcaster;
        private String cover_image;
        /**
         * item_rank, like the counts below, is a String, so ordering by it needs parsing first;
         * compared as text, "10" sorts before "9".
         */
        private String item_rank;
        private String click_count;
        private String share_count;
        private String favorite_count;
        /**
         * file_length is the raw String; this class fixes no unit for it.
         */
        private String file_length;
        private String chapter_num;
        private String resource_id;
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

        public String getBroadcaster() {
            return broadcaster;
        }

        public void setBroadcaster(String broadcaster) {
            this.broadcaster = broadcaster;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getItem_rank() {
            return item_rank;
        }

        public void setItem_rank(String item_rank) {
            this.item_rank = item_rank;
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

        public String getFile_length() {
            return file_length;
        }

        public void setFile_length(String file_length) {
            this.file_length = file_length;
        }

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        /**
         * These accessors sit after link_url's, out of field order; their placement has no effect
         * on behaviour.
         */
        public String getChapter_num() {
            return chapter_num;
        }

        public void setChapter_num(String chapter_num) {
            this.chapter_num = chapter_num;
        }
    }
}
