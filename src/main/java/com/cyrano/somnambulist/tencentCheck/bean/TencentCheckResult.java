/*
 * Gson model of a check response: the result object holds status_info, whose status_code and
 * status_message map onto camel-case fields through @SerializedName.
 */
package com.cyrano.somnambulist.tencentCheck.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level object; the result field matches its JSON key by name, without an annotation.
 */
public class TencentCheckResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        @SerializedName("status_info")
        private StatusInfoBean statusInfo;

        /**
         * Null when the response has no status_info object.
         */
        public StatusInfoBean getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfoBean statusInfo) {
            this.statusInfo = statusInfo;
        }

        public static class StatusInfoBean {
            /**
             * A missing status_code leaves this int at 0.
             */
            @SerializedName("status_code")
            private int statusCode;
            @SerializedName("status_message")
            private String statusMessage;

            public int getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(int statusCode) {
                this.statusCode = statusCode;
            }

            public String getStatusMessage() {
                return statusMessage;
            }

            public void setStatusMessage(String statusMessage) {
                this.statusMessage = statusMessage;
            }
        }
    }
}
