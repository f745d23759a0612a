/*
 * Adds two lists to BaseResult: manage_list entries with id, name, vote_count and image, and
 * rank_list entries with id, name and vote_count. The two entry types share three fields but are
 * separate classes, so a ManageListBean can't stand in for a RankListBean.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class VoteDetailListResultBean extends BaseResult {
    private List<ManageListBean> manage_list;
    private List<RankListBean> rank_list;

    public List<ManageListBean> getManage_list() {
        return manage_list;
    }

    public void setManage_list(List<ManageListBean> manage_list) {
        this.manage_list = manage_list;
    }

    public List<RankListBean> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<RankListBean> rank_list) {
        this.rank_list = rank_list;
    }

    public static class ManageListBean {
        /**
         * manage_id is the only field with a setter. Nothing in this class assigns the others.
         */
        private String manage_id;
        private String manage_name;
        /**
         * vote_count is text, and sorting it as a string puts "100" before "99". Parse it first,
         * for example with Integer.parseInt, before ranking.
         */
        private String vote_count;
        private String manage_image;

        public String getManage_name() {
            return manage_name;
        }

        public String getVote_count() {
            return vote_count;
        }

        public String getManage_image() {
            return manage_image;
        }

        public String getManage_id() {
            return manage_id;
        }

        public void setManage_id(String manage_id) {
            this.manage_id = manage_id;
        }
    }

    public static class RankListBean {
        private String manage_id;
        private String manage_name;
        private String vote_count;

        public String getManage_name() {
            return manage_name;
        }

        public String getVote_count() {
            return vote_count;
        }

        public String getManage_id() {
            return manage_id;
        }

        public void setManage_id(String manage_id) {
            this.manage_id = manage_id;
        }
    }
}
