/*
 * Holds a status code and its explanation, both as Strings. A check on the code therefore compares
 * text, for example "0".equals(getStatus_code()), which also stays false on null.
 */
package com.cyrano.somnambulist.function.meetings.bean;

/**
 * 说明: 为了增加未登录用户会议签到的判断
 */

public class SignInfo {
    private String status_code;
    private String status_explain;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getStatus_explain() {
        return status_explain;
    }

    public void setStatus_explain(String status_explain) {
        this.status_explain = status_explain;
    }
}
