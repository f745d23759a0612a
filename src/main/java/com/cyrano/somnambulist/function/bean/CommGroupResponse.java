/*
 * Holds a group's details and member list under a single result object; Gson's SerializedName
 * binds group_user_list and status_info to the camel-case fields, while group_base_info binds by
 * its own field name.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommGroupResponse {
    /**
     * result : {"group_base_info":{"group_id":"备注","group_name":"备注","group_cover":"备注","newest_group_notice":"备注","group_user_num":"备注","group_type":"备注"},"group_user_list":[{"uname":"备注","user_avatar":"备注"}]}
     */


    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        private CommunicationGroupBaseInfo group_base_info;
        /**
         * groupUserList can be renamed freely as long as this annotation keeps the key
         * group_user_list.
         */
        @SerializedName("group_user_list")
        private List<GroupUserListInfo> groupUserList;
        /**
         * The status is read here, inside result, because this class does not extend BaseResult.
         */
        @SerializedName("status_info")
        private StatusInfo statusInfo;

        public List<GroupUserListInfo> getGroupUserList() {
            return groupUserList;
        }

        public void setGroupUserList(List<GroupUserListInfo> groupUserList) {
            this.groupUserList = groupUserList;
        }

        public CommunicationGroupBaseInfo getGroup_base_info() {
            return group_base_info;
        }

        public void setGroup_base_info(CommunicationGroupBaseInfo group_base_info) {
            this.group_base_info = group_base_info;
        }

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }
    }
}
