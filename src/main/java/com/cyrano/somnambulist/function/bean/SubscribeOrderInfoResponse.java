/*
 * Wraps a Result holding the package-level StatusInfo and one ActivityListInfo record with an
 * activity id, name and url. @SerializedName binds the JSON keys status_info and activity_list to
 * the camel-case fields.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

public class SubscribeOrderInfoResponse {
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
        /**
         * Despite the key name activity_list, this field is a single object, not a List. Gson
         * expects a JSON object here and fails with an exception when the value is a JSON array.
         */
        @SerializedName("activity_list")
        private ActivityListInfo activityList;

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public ActivityListInfo getActivityList() {
            return activityList;
        }

        public void setActivityList(ActivityListInfo activityList) {
            this.activityList = activityList;
        }

        public static class ActivityListInfo {
            /**
             * Getters only: these fields are filled by Gson through reflection and otherwise stay
             * null.
             */
            private String activity_id;
            private String activity_name;
            private String activity_url;

            public String getActivity_id() {
                return activity_id;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getActivity_url() {
                return activity_url;
            }
        }
    }
}
