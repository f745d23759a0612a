/*
 * Result type that holds a user's system messages. Each message implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter asks getItemType for each row's layout
 * key. That key depends only on whether the message has any images. The other fields are all
 * Strings with plain getters and setters: ids, type codes, path, content, send time and the read
 * flag.
 */
package com.cyrano.somnambulist.function.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class PersonMessageListBean extends BaseResult {
    private List<UserSysmessageListBean> user_sysmessage_list;

    public List<UserSysmessageListBean> getUser_sysmessage_list() {
        return user_sysmessage_list;
    }

    public void setUser_sysmessage_list(List<UserSysmessageListBean> user_sysmessage_list) {
        this.user_sysmessage_list = user_sysmessage_list;
    }

    public static class UserSysmessageListBean implements MultiItemEntity {
        private String message_id;
        private String message_type;
        private String message_category_type;
        private String message_path;
        private String content;
        private String send_time;
        /**
         * The read state is a String rather than a boolean, so checking it means comparing text;
         * it is null when never set.
         */
        private String is_read;
        /**
         * getItemType reads this list on every call, so replacing the list through the setter
         * changes the row type reported for this message.
         */
        private List<ArticleImageListBean> article_image_list;

        /** 1: a message with a picture, 0: text only (PersonNewsAdapter's rows). */
        @Override
        public int getItemType() {
            // Null and empty lists both give 0. For example, a message with an empty image array
            // is drawn as text, while a single image entry is already enough to give 1.
            return article_image_list != null && !article_image_list.isEmpty() ? 1 : 0;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getMessage_category_type() {
            return message_category_type;
        }

        public void setMessage_category_type(String message_category_type) {
            this.message_category_type = message_category_type;
        }

        public String getMessage_path() {
            return message_path;
        }

        public void setMessage_path(String message_path) {
            this.message_path = message_path;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public List<ArticleImageListBean> getArticle_image_list() {
            return article_image_list;
        }

        public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
            this.article_image_list = article_image_list;
        }

        /**
         * This is a separate class from the image wrapper in NewspaperOfficeStyleResultBean,
         * although both hold one image path.
         */
        public static class ArticleImageListBean {
            private String article_image_path;

            public String getArticle_image_path() {
                return article_image_path;
            }

            public void setArticle_image_path(String article_image_path) {
                this.article_image_path = article_image_path;
            }
        }
    }
}
