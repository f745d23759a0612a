/*
 * Bean for the self-chosen resource settings block, usable by Gson and Java serialization.
 * @SerializedName maps the server's snake_case keys onto camelCase fields. Every value, including
 * counts and IDs, is held as a String, so a free count of six arrives and is stored as "6".
 * AppConfigSharedPreferences writes these five fields to preferences and reads them back, giving
 * "" for any field never saved.
 */
package com.cyrano.somnambulist.function.loading.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppSelfResourceConfigInfo implements Serializable {

    @SerializedName("activation_type")
    private String activationType; // 激活类型：0不可激活  1 公用自选 2 个人自选

    @SerializedName("is_free_self_current_item")
    private String isFreeSelfCurrentItem; // 激活类型为 0不可激活 ：0表示不可激活，1表示可激活某期（音频）

    @SerializedName("self_resource_type")
    private String selfResourceType; // 自选资源类型：0或空表示免费专区未启用 1表示报刊2表示音频

    @SerializedName("self_resource_id")
    private String selfResourceId; // 自选资源ID（月刊或周刊id）

    @SerializedName("free_self_resource_num")
    private String freeSelfResourceNum; // 免费自选单品数（6条新闻或6个音频子资源）

    /**
     * Getters return whatever Gson or the setters stored, which is null when the JSON lacked the
     * key and the object was not read from preferences.
     */
    public String getActivationType() {
        return activationType;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    public String getIsFreeSelfCurrentItem() {
        return isFreeSelfCurrentItem;
    }

    public void setIsFreeSelfCurrentItem(String isFreeSelfCurrentItem) {
        this.isFreeSelfCurrentItem = isFreeSelfCurrentItem;
    }

    public String getSelfResourceType() {
        return selfResourceType;
    }

    public void setSelfResourceType(String selfResourceType) {
        this.selfResourceType = selfResourceType;
    }

    public String getSelfResourceId() {
        return selfResourceId;
    }

    public void setSelfResourceId(String selfResourceId) {
        this.selfResourceId = selfResourceId;
    }

    public String getFreeSelfResourceNum() {
        return freeSelfResourceNum;
    }

    public void setFreeSelfResourceNum(String freeSelfResourceNum) {
        this.freeSelfResourceNum = freeSelfResourceNum;
    }

    /**
     * Lists all five fields for logging. String concatenation prints any unset field as null.
     */
    @Override
    public String toString() {
        return "AppSelfResourceConfigInfo{" +
                "activationType='" + activationType + '\'' +
                ", isFreeSelfCurrentItem='" + isFreeSelfCurrentItem + '\'' +
                ", selfResourceType='" + selfResourceType + '\'' +
                ", selfResourceId='" + selfResourceId + '\'' +
                ", freeSelfResourceNum='" + freeSelfResourceNum + '\'' +
                '}';
    }
}
