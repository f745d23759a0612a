/*
 * Holds a page of messages on top of BaseResult, each with an id, content, image url and send
 * time.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class LiveReviewHistoryResultBean extends BaseResult {
    private List<MessageListBean> message_list;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(List<MessageListBean> message_list) {
        this.message_list = message_list;
    }

    public static class MessageListBean {
        private String message_id;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }
        /**
         * Field declarations sit between methods, but the class is the same as if they were
         * grouped; content, image_url and send_time have getters only.
         */
        private String content;

        public String getContent() {
            return content;
        }

        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        private String send_time;

        public String getSend_time() {
            return send_time;
        }

    }
}
