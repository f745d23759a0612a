/*
 * Vote reply: result is a ResultBean carrying the BaseResult status and contents_list, the
 * ContentsInfo entries with their options.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.BaseResult;
import java.util.List;

public class MeetingVoteResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Status and vote contents travel together in this one object.
     */
    public static class ResultBean extends BaseResult {
        private List<ContentsInfo> contents_list;

        public List<ContentsInfo> getContents_list() {
            return contents_list;
        }

        public void setContents_list(List<ContentsInfo> contents_list) {
            this.contents_list = contents_list;
        }
    }
}
