/*
 * Wraps the reply to the sketch user request. Its ResultBean bundles the status, a MeetingInfo, a
 * MemberInfo and an ArticleInfo into one object. Each part is set and read on its own, so any of
 * them may be null while the others are filled.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.StatusInfo;

/**
 * 说明: 手绘用户请求的响应实体
 */

public class SketchUserInfoResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        private MeetingInfo meeting_info;
        /**
         * MemberInfo supplies the user and IM identity strings for this reply.
         */
        private MemberInfo member_info;
        private ArticleInfo article_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public MeetingInfo getMeeting_info() {
            return meeting_info;
        }

        public void setMeeting_info(MeetingInfo meeting_info) {
            this.meeting_info = meeting_info;
        }

        public MemberInfo getMember_info() {
            return member_info;
        }

        public void setMember_info(MemberInfo member_info) {
            this.member_info = member_info;
        }

        public ArticleInfo getArticle_info() {
            return article_info;
        }

        public void setArticle_info(ArticleInfo article_info) {
            this.article_info = article_info;
        }
    }
}
