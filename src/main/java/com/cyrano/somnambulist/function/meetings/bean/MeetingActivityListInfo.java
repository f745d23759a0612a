/*
 * One meeting as the meeting lists return it: id, name, cover, last view time, start and end each
 * split into date and time strings, and two integer codes. It implements Serializable because
 * screens pass it whole as an intent extra, as the sign-up screen does under EXTRA_INFO and the
 * history dialog under INFO. A field added later must itself be serializable or marked transient,
 * or writing the extra fails.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.io.Serializable;

public class MeetingActivityListInfo implements Serializable {
    /**
     * Sent with the sign-up requests and passed as MEETING_ID when the history list opens a
     * meeting's details.
     */
    private String meeting_id;
    /**
     * Shown as the sign-up screen's title when the meeting is present.
     */
    private String meeting_name;
    private String meeting_cover;
    private String last_view_time;
    private String begin_date;
    private String begin_time;
    private String end_date;
    private String end_time;
    /**
     * Primitive int, so it reads 0 when the source gives no value; its meaning is not used in this
     * class.
     */
    private int list_type;
    /**
     * Also a primitive int defaulting to 0; nothing in this class branches on it.
     */
    private int auth_type;

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getMeeting_name() {
        return meeting_name;
    }

    public void setMeeting_name(String meeting_name) {
        this.meeting_name = meeting_name;
    }

    public String getMeeting_cover() {
        return meeting_cover;
    }

    public void setMeeting_cover(String meeting_cover) {
        this.meeting_cover = meeting_cover;
    }

    public String getLast_view_time() {
        return last_view_time;
    }

    public void setLast_view_time(String last_view_time) {
        this.last_view_time = last_view_time;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }
}
