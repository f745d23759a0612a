/*
 * Holds one column of items as plain data. A HotListenResult carries one ColumnInfoBean, and that
 * bean carries the column's id, name and category plus a list of ColumndetailBean entries, one per
 * item. Every value is kept as a String with a matching getter and setter, counts and lengths
 * included. Nothing here parses, checks or defaults those values, so any numeric use needs parsing
 * by the caller.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

/**
 * Adds a single column_info to what BaseResult carries; it stays null until setColumn_info is
 * called.
 */
public class HotListenResult extends BaseResult{

    private ColumnInfoBean column_info;

    public ColumnInfoBean getColumn_info() {
        return column_info;
    }

    public void setColumn_info(ColumnInfoBean column_info) {
        this.column_info = column_info;
    }

    /**
     * One column: its identity fields and the items in columndetail. The setter stores the given
     * list reference and the getter returns that same reference, so changes made through either
     * side show in this bean.
     */
    public static class ColumnInfoBean {

        private String column_id;
        private String column_name;
        /**
         * The same name also appears on each ColumndetailBean, and nothing here keeps the two
         * category_id values in step.
         */
        private String category_id;
        /**
         * May be null or empty, so callers iterating it need to handle both cases.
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
         * One item within a column. Every field is a String, so click, share and favorite counts,
         * chapter_num and file_length compare as text unless parsed first; for example "9" sorts
         * after "10".
         */
        public static class ColumndetailBean {

            private String item_id;
            private String item_name;
            private String category_id;
            /**
             * The count is kept as text. Integer.parseInt throws NumberFormatException for null or
             * non-numeric content, so guard before converting.
             */
            private String click_count;
            private String share_count;
            private String favorite_count;
            private String broadcaster;
            private String chapter_num;
            private String file_length;
            private String cover_image;
            /**
             * The four lastest_ fields are independent Strings. No setter sets or clears them
             * together, so any of them may be null while the others are set.
             */
            private String lastest_id;
            private String lastest_volume;
            private String lastest_update_time;
            private String lastest_image;
            private String description;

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
        }
    }
}
