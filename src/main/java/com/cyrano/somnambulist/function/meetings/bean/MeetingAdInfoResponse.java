/*
 * Wraps the ad list reply. The outer object holds only a ResultBean, which carries the status, the
 * list of MeetingAdListInfo entries and a MeetingAdResultInfo with counts. Nothing is initialised,
 * so result and each of its fields stay null until set.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

public class MeetingAdInfoResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        /**
         * Null, not an empty list, when never set, so iterate only after a null check.
         */
        private List<MeetingAdListInfo> app_ad_list;
        private MeetingAdResultInfo meeting_result;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public List<MeetingAdListInfo> getApp_ad_list() {
            return app_ad_list;
        }

        public void setApp_ad_list(List<MeetingAdListInfo> app_ad_list) {
            this.app_ad_list = app_ad_list;
        }

        public MeetingAdResultInfo getMeeting_result() {
            return meeting_result;
        }

        public void setMeeting_result(MeetingAdResultInfo meeting_result) {
            this.meeting_result = meeting_result;
        }
    }
}
