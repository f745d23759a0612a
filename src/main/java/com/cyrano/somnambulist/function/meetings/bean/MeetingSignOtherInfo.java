/*
 * Holds a user's avatar and name, a count kept as a string, and the int today_is_sign; no logic
 * interprets them.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MeetingSignOtherInfo {
    private String avatar;
    private String user_name;
    private String counts;
    /**
     * Primitive int, so it reads 0 when not set.
     */
    private int today_is_sign;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public int getToday_is_sign() {
        return today_is_sign;
    }

    public void setToday_is_sign(int today_is_sign) {
        this.today_is_sign = today_is_sign;
    }
}
