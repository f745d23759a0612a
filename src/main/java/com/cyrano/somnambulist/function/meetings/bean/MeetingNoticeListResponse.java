/*
 * Notice reply: result is a ResultBean carrying the BaseResult status and notice_list, whose
 * elements are MeetingNoticeListInfo.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.BaseResult;
import java.util.List;

public class MeetingNoticeListResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * One object holds both the status and the notice list.
     */
    public static class ResultBean extends BaseResult {
        private List<MeetingNoticeListInfo> notice_list;

        public List<MeetingNoticeListInfo> getNotice_list() {
            return notice_list;
        }

        public void setNotice_list(List<MeetingNoticeListInfo> notice_list) {
            this.notice_list = notice_list;
        }
    }
}
