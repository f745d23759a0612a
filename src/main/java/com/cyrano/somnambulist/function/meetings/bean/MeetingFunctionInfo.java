/*
 * Describes one function attached to a meeting: int ids for the meeting, function and app, name,
 * cover and group id as Strings, and three int flags for sign-in, survey and vote. All are exposed
 * through plain getters and setters.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MeetingFunctionInfo {

    /**
     * 会议ID
     */
    private int meeting_id;
    /**
     * 会议功能id
     */
    private int function_id;
    /**
     * 应用id
     */
    private int app_id;
    /**
     * 会议功能名称
     */
    private String function_name;
    /**
     * 会议功能封面
     */
    private String cover;
    /**
     * 会议功能分组id
     */
    private String group_id;
    /**
     * 是否签到功能   0--没有
     * 1--有
     */
    private int is_sign;
    /**
     * 是否调研功能0--没有
     * 1--有
     */
    private int is_survey;
    /**
     * 是否投票功能
     */
    private int is_vote;


    /**
     * Returns an int, while MeetingInfo holds meeting_id as a String, so matching the two needs a
     * conversion such as String.valueOf.
     */
    public int getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(int meeting_id) {
        this.meeting_id = meeting_id;
    }

    public int getFunction_id() {
        return function_id;
    }

    public void setFunction_id(int function_id) {
        this.function_id = function_id;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    /**
     * The flags are ints that default to 0 when unset, which the field notes treat as absent.
     * getIs_vote has the same default, though its note gives no values.
     */
    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getIs_survey() {
        return is_survey;
    }

    public void setIs_survey(int is_survey) {
        this.is_survey = is_survey;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public String getFunction_name() {
        return function_name;
    }

    public void setFunction_name(String function_name) {
        this.function_name = function_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * group_id is a String here, while the other ids in this class are ints.
     */
    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
