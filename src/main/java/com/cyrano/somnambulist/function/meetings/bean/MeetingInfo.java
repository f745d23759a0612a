/*
 * Holds one meeting's details as twenty-one String fields, each with a plain getter and setter and
 * no validation. Both the function list reply and the sketch user reply use it. Every value is
 * text, including ids, times, counts and flags, so callers parse or compare strings themselves.
 * They must also handle null for any field never set.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MeetingInfo {
    /**
     * A text id, whereas MeetingFunctionInfo stores meeting_id as an int. Compare them through a
     * conversion, for example "12".equals(String.valueOf(12)).
     */
    private String meeting_id;
    /**
     * company_id, app_id and user_id are text ids like meeting_id. An empty string and null are
     * distinct values here.
     */
    private String company_id;
    private String app_id;
    private String meeting_name;
    private String meeting_sponsor;
    private String meeting_cover;
    /**
     * Begin and end times are plain text with no format enforced here, so ordering them or
     * computing a duration needs parsing first.
     */
    private String meeting_begin_time;
    private String meeting_end_time;
    private String meeting_address;
    private String meeting_description;
    /**
     * Because this is a String, sorting by order_index compares text, so "10" comes before "9".
     * Parse it to a number before ordering.
     */
    private String order_index;
    /**
     * status and live_status are compared as text, so a value such as "1" differs from " 1" and
     * from null.
     */
    private String status;
    private String create_time;
    private String user_id;
    private String live_status;
    private String article_id;
    /**
     * This flag is text too, so a check must compare the exact string rather than rely on a
     * boolean.
     */
    private String need_second_authentication;
    private String communication_audit_mechanism;
    private String group_id;
    private String chairing_name;
    /**
     * A count held as a String. Integer.parseInt("5") yields 5, while null or non-numeric text
     * throws, so guard before parsing.
     */
    private String support_count;

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getMeeting_name() {
        return meeting_name;
    }

    public void setMeeting_name(String meeting_name) {
        this.meeting_name = meeting_name;
    }

    public String getMeeting_sponsor() {
        return meeting_sponsor;
    }

    public void setMeeting_sponsor(String meeting_sponsor) {
        this.meeting_sponsor = meeting_sponsor;
    }

    public String getMeeting_cover() {
        return meeting_cover;
    }

    public void setMeeting_cover(String meeting_cover) {
        this.meeting_cover = meeting_cover;
    }

    public String getMeeting_begin_time() {
        return meeting_begin_time;
    }

    public void setMeeting_begin_time(String meeting_begin_time) {
        this.meeting_begin_time = meeting_begin_time;
    }

    public String getMeeting_end_time() {
        return meeting_end_time;
    }

    public void setMeeting_end_time(String meeting_end_time) {
        this.meeting_end_time = meeting_end_time;
    }

    public String getMeeting_address() {
        return meeting_address;
    }

    public void setMeeting_address(String meeting_address) {
        this.meeting_address = meeting_address;
    }

    public String getMeeting_description() {
        return meeting_description;
    }

    public void setMeeting_description(String meeting_description) {
        this.meeting_description = meeting_description;
    }

    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getNeed_second_authentication() {
        return need_second_authentication;
    }

    public void setNeed_second_authentication(String need_second_authentication) {
        this.need_second_authentication = need_second_authentication;
    }

    public String getCommunication_audit_mechanism() {
        return communication_audit_mechanism;
    }

    public void setCommunication_audit_mechanism(String communication_audit_mechanism) {
        this.communication_audit_mechanism = communication_audit_mechanism;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getChairing_name() {
        return chairing_name;
    }

    public void setChairing_name(String chairing_name) {
        this.chairing_name = chairing_name;
    }

    public String getSupport_count() {
        return support_count;
    }

    public void setSupport_count(String support_count) {
        this.support_count = support_count;
    }
}
