/*
 * Wraps the reply for a meeting's function list. Its ResultBean holds the status, one MeetingInfo
 * and the list of MeetingFunctionInfo entries. All references stay null until set, so callers
 * check result and each field before use.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

public class MeetingFunctionListResponse {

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
         * Each entry's meeting id is an int, while meeting_info holds it as a String.
         */
        private List<MeetingFunctionInfo> meeting_function;

        public MeetingInfo getMeeting_info() {
            return meeting_info;
        }

        public void setMeeting_info(MeetingInfo meeting_info) {
            this.meeting_info = meeting_info;
        }

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public List<MeetingFunctionInfo> getMeeting_function() {
            return meeting_function;
        }

        public void setMeeting_function(List<MeetingFunctionInfo> meeting_function) {
            this.meeting_function = meeting_function;
        }
    }
}
