/*
 * Groups notices under one dates string. Each instance pairs that text with its list of
 * MeetingNoticeItemInfo entries, and both stay null until set.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.util.List;

/**
 * 说明: 会议通知列表实体 为了解决会议通知的列表展示
 */

public class MeetingNoticeListInfo {

    private String dates;
    private List<MeetingNoticeItemInfo> notice_list;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public List<MeetingNoticeItemInfo> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<MeetingNoticeItemInfo> notice_list) {
        this.notice_list = notice_list;
    }
}
