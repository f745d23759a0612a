/*
 * Describes the JSON reply to a phone-number check for Gson: a result holding its own status code
 * and message plus a mobile number status, each field tied to its snake_case key by
 * @SerializedName. Renaming a Java field changes nothing; changing an annotation string changes
 * which key is read.
 */
package com.cyrano.somnambulist.function.login.model;

import com.google.gson.annotations.SerializedName;

public class PersonCheckPhoneResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        @SerializedName("status_info")
        private StatusInfoBean statusInfo;
        @SerializedName("mobilenum_info")
        private MobilenumInfo mobilenumInfo;

        public StatusInfoBean getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfoBean statusInfo) {
            this.statusInfo = statusInfo;
        }

        public MobilenumInfo getMobilenumInfo() {
            return mobilenumInfo;
        }

        public void setMobilenumInfo(MobilenumInfo mobilenumInfo) {
            this.mobilenumInfo = mobilenumInfo;
        }

        /**
         * A status type of its own, unlike the shared StatusInfo used by the other login replies.
         */
        public static class StatusInfoBean {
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

        public static class MobilenumInfo {
            /**
             * An int, so a missing key leaves 0 and cannot be told apart from a sent 0; the same
             * holds for statusCode.
             */
            @SerializedName("mobilenum_status")
            private int mobilenumStatus;

            public int getMobilenumStatus() {
                return mobilenumStatus;
            }

            public void setMobilenumStatus(int mobilenumStatus) {
                this.mobilenumStatus = mobilenumStatus;
            }
        }
    }
}
