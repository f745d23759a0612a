/*
 * Holds one message with Strings for its message, app and meeting ids, its type, times and
 * sequence, and a list of MeessageContent as the body. Every member is a plain getter and setter
 * pair with no checks.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.util.List;

/**
 * 说明: 腾讯服务器返回的服务端集合
 */

public class SketchLiveBean {

    private String message_id;
    private String message_type;
    private String app_id;
    private String meeting_id;
    private List<MeessageContent> message_content;
    /**
     * send_time and date_time are separate text values with no format enforced, and neither is
     * derived from the other.
     */
    private String send_time;
    /**
     * The sequence is text, so ordering by it compares strings and "10" sorts before "9". Parse it
     * to a number to order messages.
     */
    private String message_seq;
    private String date_time;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getMessage_seq() {
        return message_seq;
    }

    public void setMessage_seq(String message_seq) {
        this.message_seq = message_seq;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    /***
     * @return   List<MeessageContent> 返回获取消息正文内容...
     */
    public List<MeessageContent> getMessage_content() {
        // Returns the stored list reference itself, or null if never set, so a caller's edits to
        // it change this bean's content.
        return message_content;
    }

    public void setMessage_content(List<MeessageContent> message_content) {
        this.message_content = message_content;
    }
}
