/*
 * A login reply whose result carries the shared StatusInfo and a MemberInfo. With no
 * @SerializedName, under Gson's default naming the field names themselves are the JSON keys, so
 * status_info and member_info keep their spelling.
 */
package com.cyrano.somnambulist.function.login.model;

import com.cyrano.somnambulist.function.bean.StatusInfo;

public class PersonLoginResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private StatusInfo status_info;
        private MemberInfo member_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public MemberInfo getMember_info() {
            return member_info;
        }

        public void setMember_info(MemberInfo member_info) {
            this.member_info = member_info;
        }
    }
}
