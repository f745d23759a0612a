/*
 * Gson target for the configuration response. The top-level "result" object holds five blocks that
 * Result maps by snake_case key. Four of them are the beans AppConfigSharedPreferences saves, so
 * each can be passed straight to its save method. A block missing from the JSON is left null, and
 * those save methods then do nothing for it.
 */
package com.cyrano.somnambulist.function.loading.model;

import com.google.gson.annotations.SerializedName;
import com.cyrano.somnambulist.function.bean.AppCompanyInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;

public class ConfigResponse {
    private Result result;

    /**
     * Returns null when the JSON has no "result" key, so check it before calling its getters.
     */
    public ConfigResponse.Result getResult() {
        return result;
    }

    /**
     * Declared static, so it can be created without an enclosing ConfigResponse instance.
     */
    public static class Result {
        @SerializedName("app_base_info")
        private AppBaseInfo appBaseInfo;

        @SerializedName("app_config_info")
        private AppConfigInfo appConfigInfo;

        @SerializedName("app_company_info")
        private AppCompanyInfo appCompanyInfo;

        @SerializedName("app_self_resource_config_info")
        private AppSelfResourceConfigInfo appSelfResourceConfigInfo;

        @SerializedName("status_info")
        private StatusInfo statusInfo;

        public AppCompanyInfo getAppCompanyInfo() {
            return appCompanyInfo;
        }

        public void setAppCompanyInfo(AppCompanyInfo appCompanyInfo) {
            this.appCompanyInfo = appCompanyInfo;
        }

        public AppSelfResourceConfigInfo getAppSelfResourceConfigInfo() {
            return appSelfResourceConfigInfo;
        }

        public void setAppSelfResourceConfigInfo(AppSelfResourceConfigInfo appSelfResourceConfigInfo) {
            this.appSelfResourceConfigInfo = appSelfResourceConfigInfo;
        }

        public AppBaseInfo getAppBaseInfo() {
            return appBaseInfo;
        }

        public void setAppBaseInfo(AppBaseInfo appBaseInfo) {
            this.appBaseInfo = appBaseInfo;
        }

        public AppConfigInfo getAppConfigInfo() {
            return appConfigInfo;
        }

        public void setAppConfigInfo(AppConfigInfo appConfigInfo) {
            this.appConfigInfo = appConfigInfo;
        }

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

    }
}
