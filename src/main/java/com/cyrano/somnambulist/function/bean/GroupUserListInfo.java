/*
 * Holds one member's name and avatar, as listed under group_user_list in CommGroupResponse.Result;
 * both fields are Strings that stay null unless set.
 */
package com.cyrano.somnambulist.function.bean;

public class GroupUserListInfo {
    /**
     * uname : 备注
     * user_avatar : 备注
     */

    private String uname;
    private String user_avatar;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

}
