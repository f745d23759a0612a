/*
 * Gson model of the app's publisher details, with every field a String. It holds the app name,
 * icon and version number, contact fields such as email, mobile, website, weibo and weChat, the
 * user agreement and a captcha URL.
 */
package com.cyrano.somnambulist.function.bean;

public class AppCompanyInfo {
    private String app_name;
    private String email;
    private String icon;
    private String mobile;
    /**
     * version_num is a String, so comparing versions as text misorders them: "10" sorts before
     * "9".
     */
    private String version_num;
    private String website;
    private String weibo;
    private String user_agreement;
    /**
     * Kept as a plain String; nothing here checks that it is a well-formed URL.
     */
    private String tencent_captcha_url;
    /**
     * weChat is the only camel-case field. With no SerializedName, Gson fills it only from a JSON
     * key spelled exactly weChat, case included.
     */
    private String weChat;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVersion_num() {
        return version_num;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public String getTencent_captcha_url() {
        return tencent_captcha_url;
    }

    public void setTencent_captcha_url(String tencent_captcha_url) {
        this.tencent_captcha_url = tencent_captcha_url;
    }
}
