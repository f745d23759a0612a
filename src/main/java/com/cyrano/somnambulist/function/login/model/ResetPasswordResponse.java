/*
 * A password reset reply: result pairs the shared StatusInfo with a FindPasswordStatus, read by
 * Gson from status_info and find_password_status through @SerializedName. The annotation strings,
 * not the field names, decide which keys are read.
 */
package com.cyrano.somnambulist.function.login.model;

import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        @SerializedName("status_info")
        private StatusInfo statusInfo;
        @SerializedName("find_password_status")
        private FindPasswordStatus findPasswordStatus;

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public FindPasswordStatus getFindPasswordStatus() {
            return findPasswordStatus;
        }

        public void setFindPasswordStatus(FindPasswordStatus findPasswordStatus) {
            this.findPasswordStatus = findPasswordStatus;
        }
    }
}
