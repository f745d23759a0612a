/*
 * Result type that holds a list of opinions, each with its content, creation time and reply
 * content.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class PersonAdviceListResultBean extends BaseResult {
    private List<OpinionListBean> opinion_list;

    public List<OpinionListBean> getOpinion_list() {
        return opinion_list;
    }

    public void setOpinion_list(List<OpinionListBean> opinion_list) {
        this.opinion_list = opinion_list;
    }

    /**
     * There are only getters, so nothing in this class can write these fields; they stay null
     * unless something fills them by reflection.
     */
    public static class OpinionListBean {
        private String content;
        private String create_time;
        private String reply_content;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply_content() {
            return reply_content;
        }
    }
}
