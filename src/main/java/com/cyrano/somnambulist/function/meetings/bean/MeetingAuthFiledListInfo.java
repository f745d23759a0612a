/*
 * Describes one authorisation field of a meeting. It holds identifiers, a name, a type and a
 * required flag as Strings, the list of selectable values, and edit_content for entered text. Each
 * member is a plain getter and setter pair with no checks.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.util.List;

/**
 * 说明: 为了解决 会议详情 中授权字段实体
 */

public class MeetingAuthFiledListInfo {
    private String sp_id;
    private String meeting_id;
    private String property_name;
    private String property_type;
    /**
     * Kept as a String, so a required check compares text rather than a boolean, and it is null
     * when not set.
     */
    private String is_required;
    /**
     * Null until set. Each entry carries its own selection flag, so the chosen values are found by
     * scanning this list.
     */
    private List<MeetingPropertiesValueInfo> properties_value;
    /**
     * Starts as "" rather than null, so getEdit_content can be read before any input. Setting null
     * undoes that.
     */
    private String edit_content="";

    public String getEdit_content() {
        return edit_content;
    }

    public void setEdit_content(String edit_content) {
        this.edit_content = edit_content;
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public List<MeetingPropertiesValueInfo> getProperties_value() {
        return properties_value;
    }

    public void setProperties_value(List<MeetingPropertiesValueInfo> properties_value) {
        this.properties_value = properties_value;
    }
}
