package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class LiveTalkHistoryResultBean extends BaseResult {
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
    }
}
