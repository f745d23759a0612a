/*
 * Gson model of an ad-business-info reply: result wraps a status_info and an ad_info object that
 * carries a title, content and image.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

public class AdBusinessInfoResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private StatusInfo status_info;
        /**
         * Maps the JSON key ad_info onto the camel-case field adInfo; without this annotation Gson
         * would look for a key named adInfo and leave the field null.
         */
        @SerializedName("ad_info")
        private AdInfo adInfo;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public AdInfo getAdInfo() {
            return adInfo;
        }

        public void setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        /**
         * Gson fills these fields by reflection, and the class has getters only, so code cannot
         * set them itself.
         */
        public static class AdInfo {
            private String title;
            private String content;
            private String image;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
