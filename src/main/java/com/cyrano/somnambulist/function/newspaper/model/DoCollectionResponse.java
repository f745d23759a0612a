/*
 * Models the reply to a collect request: result holds the shared StatusInfo and a collect_info
 * object with an integer status. Gson's @SerializedName binds the snake_case keys to the camelCase
 * fields.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.google.gson.annotations.SerializedName;

public class DoCollectionResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Without this annotation Gson would look for a key named statusInfo, miss status_info in
         * the reply and leave the field null.
         */
        @SerializedName("status_info")
        private StatusInfo statusInfo;
        @SerializedName("collect_info")
        private CollectInfo collectInfo;

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public CollectInfo getCollectInfo() {
            return collectInfo;
        }

        public void setCollectInfo(CollectInfo collectInfo) {
            this.collectInfo = collectInfo;
        }

        /**
         * status is a primitive int, so if the key is missing it stays 0, which cannot be told
         * apart from an explicit 0.
         */
        public static class CollectInfo {
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
