/*
 * Serializable app description whose fields Gson fills from snake_case JSON keys through
 * @SerializedName. A Java field can be renamed without touching the JSON, but each annotation
 * value must match its key.
 */
package com.cyrano.somnambulist.function.loading.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppBaseInfo implements Serializable {

    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_type")
    private String appType;
    @SerializedName("app_old_id")
    private String appOldId;
    /**
     * URLs are kept as plain strings, and nothing here checks their form.
     */
    @SerializedName("help_doc_url")
    private String helpDocUrl;
    @SerializedName("qr_img_url")
    private String qrImgUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppOldId() {
        return appOldId;
    }

    public void setAppOldId(String appOldId) {
        this.appOldId = appOldId;
    }

    public String getHelpDocUrl() {
        return helpDocUrl;
    }

    public void setHelpDocUrl(String helpDocUrl) {
        this.helpDocUrl = helpDocUrl;
    }

    public String getQrImgUrl() {
        return qrImgUrl;
    }

    public void setQrImgUrl(String qrImgUrl) {
        this.qrImgUrl = qrImgUrl;
    }
}
