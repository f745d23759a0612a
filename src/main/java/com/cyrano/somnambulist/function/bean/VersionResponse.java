/*
 * Holds app version data: a version number, an int compel flag, a download address and a
 * description. Gson annotations map the snake_case keys to camelCase fields.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("version_num")
    private String versionNum;
    @SerializedName("is_compel")
    private int isCompel;
    @SerializedName("download_address")
    private String downloadAddress;
    private String description;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    /**
     * When the key is absent, Gson leaves this int at its default of 0. Other values pass through
     * unchanged.
     */
    public int getIsCompel() {
        return isCompel;
    }

    public void setIsCompel(int isCompel) {
        this.isCompel = isCompel;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
