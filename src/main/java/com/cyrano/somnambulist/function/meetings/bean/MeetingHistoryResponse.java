/*
 * History reply: result extends BaseResult and adds meeting_list, which MeetingsHistoryDialog
 * hands to its adapter when the status code is 100.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.BaseResult;
import java.util.List;

public class MeetingHistoryResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Entries are MeetingActivityListInfo, the same Serializable type passed on to the details
     * screen.
     */
    public static class ResultBean extends BaseResult {
        private List<MeetingActivityListInfo> meeting_list;

        public List<MeetingActivityListInfo> getMeeting_list() {
            return meeting_list;
        }

        public void setMeeting_list(List<MeetingActivityListInfo> meeting_list) {
            this.meeting_list = meeting_list;
        }
    }
}
