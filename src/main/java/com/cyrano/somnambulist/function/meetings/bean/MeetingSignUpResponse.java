/*
 * Wraps the sign-up authorisation reply. Its ResultBean holds the status, a MeetingSignInfo and
 * the list of MeetingAuthFiledListInfo fields to fill in. All references are null until set.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

/**
 * 说明: 会议签到平台授权响应实体
 */

public class MeetingSignUpResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        private MeetingSignInfo meeting_info;
        /**
         * Null rather than empty when absent. Each entry carries its own selectable values and
         * edit_content.
         */
        private List<MeetingAuthFiledListInfo> auth_field;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public MeetingSignInfo getMeeting_info() {
            return meeting_info;
        }

        public void setMeeting_info(MeetingSignInfo meeting_info) {
            this.meeting_info = meeting_info;
        }

        public List<MeetingAuthFiledListInfo> getAuth_field() {
            return auth_field;
        }

        public void setAuth_field(List<MeetingAuthFiledListInfo> auth_field) {
            this.auth_field = auth_field;
        }
    }
}
