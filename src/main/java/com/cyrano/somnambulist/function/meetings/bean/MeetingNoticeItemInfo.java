/*
 * One notice entry: date, time, title and content strings, stored as received with no parsing or
 * formatting.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MeetingNoticeItemInfo {
    private String dates;
    private String times;
    /**
     * Title and content are separate fields, and each has its own getter and setter.
     */
    private String notice_title;
    private String notice_content;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }
}
