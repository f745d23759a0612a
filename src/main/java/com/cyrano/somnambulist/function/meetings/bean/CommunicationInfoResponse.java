/*
 * Reply wrapper whose result is a ResultBean: the BaseResult status fields plus
 * group_message_list, a list of MeessageContent entries.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.BaseResult;
import java.util.List;

public class CommunicationInfoResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Extending BaseResult lets one object carry both the status fields and the message list.
     */
    public static class ResultBean extends BaseResult {
        private List<MeessageContent> group_message_list;

        public List<MeessageContent> getGroup_message_list() {
            return group_message_list;
        }

        public void setGroup_message_list(List<MeessageContent> group_message_list) {
            this.group_message_list = group_message_list;
        }
    }
}
