/*
 * Wraps the meeting list reply. Its ResultBean holds the status, paging data and one page of
 * MeetingActivityListInfo entries. Each reference is null until set, so callers check result and
 * meeting_list before reading.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

/**
 * 说明: 为了解决获取会议列表的响应实体类
 */

public class MeetingListResponse {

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
         * page_info and meeting_list are set independently, so nothing here checks one against the
         * size of the other.
         */
        private PageInfo page_info;
        private List<MeetingActivityListInfo> meeting_list;

        public PageInfo getPage_info() {
            return page_info;
        }

        public void setPage_info(PageInfo page_info) {
            this.page_info = page_info;
        }

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public List<MeetingActivityListInfo> getMeeting_list() {
            return meeting_list;
        }

        public void setMeeting_list(List<MeetingActivityListInfo> meeting_list) {
            this.meeting_list = meeting_list;
        }
    }
}
