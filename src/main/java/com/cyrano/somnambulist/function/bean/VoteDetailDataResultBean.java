/*
 * Holds a vote detail response: the outer object wraps a ResultBean, which extends BaseResult and
 * carries the vote activity data plus a list of participants. Each participant has its own vote
 * count and an int voted flag. The activity data holds the title, rule, counts, time window, the
 * user's vote count and an int status. Counts and times are Strings and are never parsed here, so
 * any comparison or arithmetic is left to callers.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

/**
 * Unlike ResultBean, this outer wrapper does not extend BaseResult; the BaseResult members live
 * one level down, inside result.
 */
public class VoteDetailDataResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Both fields start null, and an absent voteData or manage_list is not replaced with any
     * default.
     */
    public static class ResultBean extends BaseResult{

        /**投票活动信息*/
        private VoteDataBean voteData;
        /**投票管理人列表*/
        private List<ManageListBean> manage_list;

        public VoteDataBean getVoteData() {
            return voteData;
        }

        public void setVoteData(VoteDataBean voteData) {
            this.voteData = voteData;
        }

        /**
         * Returns the list field directly; it is null until set.
         */
        public List<ManageListBean> getManage_list() {
            return manage_list;
        }

        public void setManage_list(List<ManageListBean> manage_list) {
            this.manage_list = manage_list;
        }

        /**
         * vote_max_astrict and user_voted are both Strings, so comparing the user's votes against
         * the limit requires parsing them first. Compared as text, "10" sorts before "9".
         */
        public static class VoteDataBean {
            /**投票标题*/
            private String vote_title;
            /**投票规则*/
            private String vote_rule;
            /**浏览量*/
            private String vote_pv;
            /**投票人次*/
            private String vote_nums;
            /**限投公司个数*/
            private String vote_max_astrict;
            /**活动开始时间*/
            private String start_time;
            /**活动结束时间*/
            private String end_time;
            /**参赛公司数量*/
            private String company_counts;
            /**用户已经投票的数量， 0是未投。*/
            private String user_voted;
            /**当前状态，1进行中 2已结束 3未开始*/
            private int current_status;

            public String getVote_title() {
                return vote_title;
            }

            public void setVote_title(String vote_title) {
                this.vote_title = vote_title;
            }

            public String getVote_rule() {
                return vote_rule;
            }

            public void setVote_rule(String vote_rule) {
                this.vote_rule = vote_rule;
            }

            public String getVote_pv() {
                return vote_pv;
            }

            public void setVote_pv(String vote_pv) {
                this.vote_pv = vote_pv;
            }

            public String getVote_nums() {
                return vote_nums;
            }

            public void setVote_nums(String vote_nums) {
                this.vote_nums = vote_nums;
            }

            public String getVote_max_astrict() {
                return vote_max_astrict;
            }

            public void setVote_max_astrict(String vote_max_astrict) {
                this.vote_max_astrict = vote_max_astrict;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getCompany_counts() {
                return company_counts;
            }

            public void setCompany_counts(String company_counts) {
                this.company_counts = company_counts;
            }

            /**
             * Returned as text. A null here, meaning the value was never set, differs from the
             * documented "0".
             */
            public String getUser_voted() {
                return user_voted;
            }

            public void setUser_voted(String user_voted) {
                this.user_voted = user_voted;
            }

            /**
             * An int defaults to 0 when never set, and 0 is none of the documented states.
             */
            public int getCurrent_status() {
                return current_status;
            }

            public void setCurrent_status(int current_status) {
                this.current_status = current_status;
            }
        }

        /**
         * count_nums is a String while is_voted is an int, so the two values need different
         * handling.
         */
        public static class ManageListBean {
            /**公司信息id*/
            private String manage_id;
            /**投票数*/
            private String count_nums;
            /**公司头像*/
            private String head_cover;
            /**公司名称*/
            private String manage_name;
            /**是否已经投票，1已投，0无*/
            private int is_voted;

            public String getManage_id() {
                return manage_id;
            }

            public void setManage_id(String manage_id) {
                this.manage_id = manage_id;
            }

            public String getCount_nums() {
                return count_nums;
            }

            public void setCount_nums(String count_nums) {
                this.count_nums = count_nums;
            }

            public String getHead_cover() {
                return head_cover;
            }

            public void setHead_cover(String head_cover) {
                this.head_cover = head_cover;
            }

            public String getManage_name() {
                return manage_name;
            }

            public void setManage_name(String manage_name) {
                this.manage_name = manage_name;
            }

            /**
             * Reads 0 when the value was never set, which cannot be told apart from the documented
             * not-voted value.
             */
            public int getIs_voted() {
                return is_voted;
            }

            public void setIs_voted(int is_voted) {
                this.is_voted = is_voted;
            }
        }
    }
}
