/*
 * Carries three meeting counts as Strings, so callers parse them themselves, for example
 * Integer.parseInt("3") gives 3. Null or non-numeric text must be handled before parsing, because
 * parseInt throws on it.
 */
package com.cyrano.somnambulist.function.meetings.bean;

/**
 * 说明: 为了返回会议广告响应中的会议result参数
 */

public class MeetingAdResultInfo {

    private String not_begin_count;
    private String end_count;
    private String ongoing_count;

    public String getNot_begin_count() {
        return not_begin_count;
    }

    public void setNot_begin_count(String not_begin_count) {
        this.not_begin_count = not_begin_count;
    }

    public String getOngoing_count() {
        return ongoing_count;
    }

    public void setOngoing_count(String ongoing_count) {
        this.ongoing_count = ongoing_count;
    }

    public String getEnd_count() {
        return end_count;
    }

    public void setEnd_count(String end_count) {
        this.end_count = end_count;
    }
}
