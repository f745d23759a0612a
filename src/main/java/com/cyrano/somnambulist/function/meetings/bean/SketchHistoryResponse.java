/*
 * Reply wrapper whose ResultBean carries the BaseResult status and message_list, a list of
 * MeessageContent.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.BaseResult;
import java.util.List;

public class SketchHistoryResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Reuses MeessageContent, the same element type as the group message reply.
     */
    public static class ResultBean extends BaseResult {
        private List<MeessageContent> message_list;

        public List<MeessageContent> getMessage_list() {
            return message_list;
        }

        public void setMessage_list(List<MeessageContent> message_list) {
            this.message_list = message_list;
        }
    }
}
