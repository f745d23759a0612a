/*
 * A reply to an SMS code request: result holds the shared StatusInfo and an SmsSendInfo, bound by
 * @SerializedName to the keys status_info and sms_send_info, so the camelCase field names can
 * change without changing what Gson reads.
 */
package com.cyrano.somnambulist.function.login.model;

import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.google.gson.annotations.SerializedName;

public class PersonSmsCodeResponse {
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
        @SerializedName("sms_send_info")
        private SmsSendInfo smsSendInfo;

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public SmsSendInfo getSmsSendInfo() {
            return smsSendInfo;
        }

        public void setSmsSendInfo(SmsSendInfo smsSendInfo) {
            this.smsSendInfo = smsSendInfo;
        }
    }
}
