/*
 * File list reply: result is a ResultBean with the BaseResult status and file_list, the meeting's
 * MeetingFileInfo entries.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.BaseResult;
import java.util.List;

public class MeetingFileInfoResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Status fields come from BaseResult, and file_list sits alongside them.
     */
    public static class ResultBean extends BaseResult {
        private List<MeetingFileInfo> file_list;

        public List<MeetingFileInfo> getFile_list() {
            return file_list;
        }

        public void setFile_list(List<MeetingFileInfo> file_list) {
            this.file_list = file_list;
        }
    }
}
