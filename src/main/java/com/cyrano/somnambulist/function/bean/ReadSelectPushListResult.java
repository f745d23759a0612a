/*
 * Extends BaseResult with a list of columns, and each column holds its own list of item entries.
 * This gives three levels: the result, the columns and the details. ReadSelectMorePushListResult
 * also uses ColumnInfoBean on its own, so changing that type's fields affects both results. Detail
 * entries keep their counts and lengths as text, and has_audio as an int.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class ReadSelectPushListResult extends BaseResult {
    /**
     * The outer list may be null. Each column's columndetail list may be null or empty on its own,
     * so loops need a check at both levels.
     */
    private List<ColumnInfoBean> column_info;

    public List<ColumnInfoBean> getColumn_info() {
        return column_info;
    }

    public void setColumn_info(List<ColumnInfoBean> column_info) {
        this.column_info = column_info;
    }

    /**
     * Carries its own category_id, and each detail entry has one too. The class does not require
     * the two to match.
     */
    public static class ColumnInfoBean {

        private String column_id;
        private String column_name;
        private String category_id;
        /**
         * Stored and returned by reference, so a caller that edits the returned list changes the
         * column itself.
         */
        private List<ColumndetailBean> columndetail;

        public String getColumn_id() {
            return column_id;
        }

        public void setColumn_id(String column_id) {
            this.column_id = column_id;
        }

        public String getColumn_name() {
            return column_name;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public List<ColumndetailBean> getColumndetail() {
            return columndetail;
        }

        public void setColumndetail(List<ColumndetailBean> columndetail) {
            this.columndetail = columndetail;
        }

        /**
         * One item in a column. The four lastest_-prefixed fields form a group kept apart from
         * item_id and cover_image. Nothing here ties lastest_id to item_id or lastest_image to
         * cover_image.
         */
        public static class ColumndetailBean {
            private String item_id;
            private String item_name;
            private String category_id;
            private String lastest_id;
            private String lastest_volume;
            /**
             * The update time is plain text and is not parsed or checked.
             */
            private String lastest_update_time;
            private String lastest_image;
            private String description;
            /**
             * A primitive int, so an item whose value was never set reads as 0. The class itself
             * gives no meaning to any other value.
             */
            private int has_audio;
            /**
             * The click, share and favorite counts are text, so summing or sorting them needs
             * parsing. Compared as strings, "100" sorts before "99".
             */
            private String click_count;
            private String share_count;
            private String favorite_count;
            private String broadcaster;
            /**
             * chapter_num and file_length are also text, with no unit stated here. Callers must
             * parse them and handle null or non-numeric values themselves.
             */
            private String chapter_num;
            private String file_length;
            private String cover_image;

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

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getHas_audio() {
                return has_audio;
            }

            public void setHas_audio(int has_audio) {
                this.has_audio = has_audio;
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

            public String getChapter_num() {
                return chapter_num;
            }

            public void setChapter_num(String chapter_num) {
                this.chapter_num = chapter_num;
            }

            public String getFile_length() {
                return file_length;
            }

            public void setFile_length(String file_length) {
                this.file_length = file_length;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }
        }
    }
}
