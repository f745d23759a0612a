/*
 * Holds a meeting's id and name as two strings with plain accessors.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MeetingSignInfo {
    private String meeting_id;
    private String meeting_name;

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
}
