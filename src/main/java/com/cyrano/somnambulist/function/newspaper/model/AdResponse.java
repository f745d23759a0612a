/*
 * Holds the JSON reply to an ad request. The top-level result carries the ad slot's description, a
 * status block and the list of ads. No field carries a naming annotation, so with Gson's default
 * naming each JSON key must equal the snake_case field name exactly; renaming a field silently
 * drops that value. Nested types are static so Gson can build them without an outer instance.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.cyrano.somnambulist.function.bean.AppAdListBean;

import java.util.List;

public class AdResponse {

    /**
     * This is null when the reply has no "result" object, so check it before going deeper.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each getter returns whatever was parsed, with no defaults. Any part missing from the JSON
     * comes back null.
     */
    public static class ResultBean {

        private AdPositionInfoBean ad_position_info;
        private StatusInfoBean status_info;
        /**
         * The ads list is read from the "app_ad_list" key. It is null, not empty, when the key is
         * absent.
         */
        private List<AppAdListBean> app_ad_list;

        public AdPositionInfoBean getAd_position_info() {
            return ad_position_info;
        }

        public void setAd_position_info(AdPositionInfoBean ad_position_info) {
            this.ad_position_info = ad_position_info;
        }

        public StatusInfoBean getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfoBean status_info) {
            this.status_info = status_info;
        }

        public List<AppAdListBean> getApp_ad_list() {
            return app_ad_list;
        }

        public void setApp_ad_list(List<AppAdListBean> app_ad_list) {
            this.app_ad_list = app_ad_list;
        }

        /**
         * Every attribute here is a String, including ad_position_num, so numeric values arrive as
         * text and must be parsed before any arithmetic.
         */
        public static class AdPositionInfoBean {

            private String ad_position_id;
            private String ad_position_name;
            private String ad_resource_type;
            private String ad_position_num;

            public String getAd_position_id() {
                return ad_position_id;
            }

            public void setAd_position_id(String ad_position_id) {
                this.ad_position_id = ad_position_id;
            }

            public String getAd_position_name() {
                return ad_position_name;
            }

            public void setAd_position_name(String ad_position_name) {
                this.ad_position_name = ad_position_name;
            }

            public String getAd_resource_type() {
                return ad_resource_type;
            }

            public void setAd_resource_type(String ad_resource_type) {
                this.ad_resource_type = ad_resource_type;
            }

            public String getAd_position_num() {
                return ad_position_num;
            }

            public void setAd_position_num(String ad_position_num) {
                this.ad_position_num = ad_position_num;
            }
        }

        public static class StatusInfoBean {

            /**
             * As a primitive this field defaults to 0 when the key is missing, so an absent code
             * cannot be told apart from a code of 0.
             */
            private int status_code;
            private String status_message;

            public int getStatus_code() {
                return status_code;
            }

            public void setStatus_code(int status_code) {
                this.status_code = status_code;
            }

            public String getStatus_message() {
                return status_message;
            }

            public void setStatus_message(String status_message) {
                this.status_message = status_message;
            }
        }

    }
}
