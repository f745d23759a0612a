/*
 * Serializable app configuration parsed by Gson, with each field tied to a snake_case key by
 * @SerializedName. Every value, counts and switches included, is kept as a String, so callers
 * parse or compare the text themselves and get null for keys the response omits. The dark-mode
 * flag is the only field mapped by its own name, and toString reports every field except that one.
 */
package com.cyrano.somnambulist.function.loading.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppConfigInfo implements Serializable {

    /**
     * Free-content limits arrive as text. A caller that needs a number must parse it and handle
     * null or non-numeric values.
     */
    @SerializedName("free_magazine_page_num")
    private String freeMagazinePageNum;
    @SerializedName("free_magazine_article_num")
    private String freeMagazineArticleNum;
    @SerializedName("free_audio_subitem_num")
    private String freeAudioSubitemNum;
    @SerializedName("free_novel_chapter_num")
    private String freeNovelChapterNum;
    @SerializedName("free_newspaper_article_num")
    private String freeNewspaperArticleNum;
    /**
     * The timestamp stays a raw string, and this class fixes no format or unit for it.
     */
    @SerializedName("last_change_config_timestamp")
    private String lastChangeConfigTimestamp;
    /**
     * Type codes are opaque strings that this class gives no meaning.
     */
    @SerializedName("activation_type")
    private String activationType;
    /**
     * The is_ switches are strings rather than booleans, so the spellings of their on and off
     * values come from the server, not from this class.
     */
    @SerializedName("is_feature")
    private String isFeature;
    @SerializedName("is_find")
    private String isFind;
    @SerializedName("is_about")
    private String isAbout;
    @SerializedName("code_type")
    private String codeType;
    /**
     * Comment visibility and comment permission are separate keys and can differ.
     */
    @SerializedName("is_show_comment")
    private String isShowComment;
    @SerializedName("is_allowed_comment")
    private String isAllowedComment;

    //是否开启深色模式
    private String is_dark;

    public String getIs_dark() {
        return is_dark;
    }

    public void setIs_dark(String is_dark) {
        this.is_dark = is_dark;
    }

    /**
     * Accessors return the stored text unchanged and substitute no default for a missing key.
     */
    public String getFreeMagazinePageNum() {
        return freeMagazinePageNum;
    }

    public void setFreeMagazinePageNum(String freeMagazinePageNum) {
        this.freeMagazinePageNum = freeMagazinePageNum;
    }

    public String getFreeMagazineArticleNum() {
        return freeMagazineArticleNum;
    }

    public void setFreeMagazineArticleNum(String freeMagazineArticleNum) {
        this.freeMagazineArticleNum = freeMagazineArticleNum;
    }

    public String getFreeAudioSubitemNum() {
        return freeAudioSubitemNum;
    }

    public void setFreeAudioSubitemNum(String freeAudioSubitemNum) {
        this.freeAudioSubitemNum = freeAudioSubitemNum;
    }

    public String getFreeNovelChapterNum() {
        return freeNovelChapterNum;
    }

    public void setFreeNovelChapterNum(String freeNovelChapterNum) {
        this.freeNovelChapterNum = freeNovelChapterNum;
    }

    public String getFreeNewspaperArticleNum() {
        return freeNewspaperArticleNum;
    }

    public void setFreeNewspaperArticleNum(String freeNewspaperArticleNum) {
        this.freeNewspaperArticleNum = freeNewspaperArticleNum;
    }

    public String getLastChangeConfigTimestamp() {
        return lastChangeConfigTimestamp;
    }

    public void setLastChangeConfigTimestamp(String lastChangeConfigTimestamp) {
        this.lastChangeConfigTimestamp = lastChangeConfigTimestamp;
    }

    public String getActivationType() {
        return activationType;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    public String getIsFeature() {
        return isFeature;
    }

    public void setIsFeature(String isFeature) {
        this.isFeature = isFeature;
    }

    public String getIsFind() {
        return isFind;
    }

    public void setIsFind(String isFind) {
        this.isFind = isFind;
    }

    public String getIsAbout() {
        return isAbout;
    }

    public void setIsAbout(String isAbout) {
        this.isAbout = isAbout;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getIsShowComment() {
        return isShowComment;
    }

    public void setIsShowComment(String isShowComment) {
        this.isShowComment = isShowComment;
    }

    public String getIsAllowedComment() {
        return isAllowedComment;
    }

    public void setIsAllowedComment(String isAllowedComment) {
        this.isAllowedComment = isAllowedComment;
    }

    /**
     * Builds a debug string of the thirteen annotated fields in declaration order, each value in
     * single quotes. Null values print as null, and is_dark is left out.
     */
    @Override
    public String toString() {
        return "AppConfigInfo{" +
                "freeMagazinePageNum='" + freeMagazinePageNum + '\'' +
                ", freeMagazineArticleNum='" + freeMagazineArticleNum + '\'' +
                ", freeAudioSubitemNum='" + freeAudioSubitemNum + '\'' +
                ", freeNovelChapterNum='" + freeNovelChapterNum + '\'' +
                ", freeNewspaperArticleNum='" + freeNewspaperArticleNum + '\'' +
                ", lastChangeConfigTimestamp='" + lastChangeConfigTimestamp + '\'' +
                ", activationType='" + activationType + '\'' +
                ", isFeature='" + isFeature + '\'' +
                ", isFind='" + isFind + '\'' +
                ", isAbout='" + isAbout + '\'' +
                ", codeType='" + codeType + '\'' +
                ", isShowComment='" + isShowComment + '\'' +
                ", isAllowedComment='" + isAllowedComment + '\'' +
                '}';
    }
}
