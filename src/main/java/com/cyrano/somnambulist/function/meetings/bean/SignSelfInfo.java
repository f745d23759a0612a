/*
 * Describes the caller's own sign-in entry: avatar, user name and a list of MySignInfo records.
 * The list stays null until set, so callers check it before iterating.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.util.List;

/**
 * 说明: 签到自己的实体类
 */

public class SignSelfInfo {

    private String avatar;
    private String user_name;
    private List<MySignInfo> sign_info;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public List<MySignInfo> getSign_info() {
        return sign_info;
    }

    public void setSign_info(List<MySignInfo> sign_info) {
        this.sign_info = sign_info;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
