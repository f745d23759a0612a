/*
 * Models an ad response in which the status, the ad slot and the ad list all sit one level down,
 * under result. NewspaperAdResult instead inherits from BaseResult and keeps them at the top.
 * ResultBean groups a StatusInfoBean, an AdPositionInfoBean and a list of AppAdListBean entries.
 * Reading any value means going through getResult first and then the nested getter.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class NewspaperOfficeStyleAdResultBean {

    /**
     * Null until setResult runs, so every read chain such as getResult().getStatus_info() needs a
     * null check at each step.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Collects status, slot and ads for one response; all three are null until their setters run.
     */
    public static class ResultBean {
        private StatusInfoBean status_info;
        private AdPositionInfoBean ad_position_info;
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

        public static class StatusInfoBean {
            /**
             * A primitive int, so an unset code reads as 0 and cannot be told apart from a real
             * code of 0.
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

        /**
         * Has the same fields as NewspaperAdResult.AdPositionInfoBean but is a separate nested
         * type. Converting between the two needs a field-by-field copy.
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
    }
}
