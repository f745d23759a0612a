/*
 * Holds a reply whose result block extends BaseResult and adds group_list; reading it goes through
 * result, then the list, and either may be null when its key is absent.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class CommunicationResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result extends BaseResult {
        private List<GroupListInfo> group_list;

        public List<GroupListInfo> getGroup_list() {
            return group_list;
        }

        public void setGroup_list(List<GroupListInfo> group_list) {
            this.group_list = group_list;
        }
    }
}
