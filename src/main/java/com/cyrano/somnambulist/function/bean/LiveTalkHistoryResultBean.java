/*
 * Holds a page of messages on top of BaseResult, each with id, sender name, avatar, content and
 * send time, all strings. The list field's Java name and its reply key differ and are tied
 * together by Gson's SerializedName.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTalkHistoryResultBean extends BaseResult {
    /** The room's messages, under the key the group chat's list has (meeting.message.list.get serves both). */
    @SerializedName("group_message_list")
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
         * Each field sits just before its accessors; where it sits among the methods doesn't
         * change the mapping.
         */
        private String user_name;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Raw string from the reply; parse it before comparing times.
         */
        private String send_time;

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

    }
}
