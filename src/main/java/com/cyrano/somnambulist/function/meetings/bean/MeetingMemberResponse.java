/*
 * Wraps the sign-in member reply. Its ResultBean holds the status, paging data, the caller's own
 * SignSelfInfo and a list of MeetingSignOtherInfo for other users. The own entry and the others
 * list are separate fields, so a view built from the reply reads both. Everything starts null
 * until set.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

/**
 * 说明: 为了解决会议签到的时响应中用户的实体
 */

public class MeetingMemberResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        private PageInfo page_info;
        /**
         * Kept apart from others_sign_list, and nothing here prevents the caller from also
         * appearing in that list.
         */
        private SignSelfInfo myself_info;
        private List<MeetingSignOtherInfo> others_sign_list;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public PageInfo getPage_info() {
            return page_info;
        }

        public void setPage_info(PageInfo page_info) {
            this.page_info = page_info;
        }

        public SignSelfInfo getMyself_info() {
            return myself_info;
        }

        public void setMyself_info(SignSelfInfo myself_info) {
            this.myself_info = myself_info;
        }

        public List<MeetingSignOtherInfo> getOthers_sign_list() {
            return others_sign_list;
        }

        public void setOthers_sign_list(List<MeetingSignOtherInfo> others_sign_list) {
            this.others_sign_list = others_sign_list;
        }
    }
}
