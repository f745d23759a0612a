/*
 * Groups agenda entries under one dates string; MeetingAgendaResponse returns a list of these
 * groups, each holding MeetingAgendaItemInfo items.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.util.List;

public class MeetingAgendaListInfo {
    private String dates;
    private List<MeetingAgendaItemInfo> agenda_list;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public List<MeetingAgendaItemInfo> getAgenda_list() {
        return agenda_list;
    }

    public void setAgenda_list(List<MeetingAgendaItemInfo> agenda_list) {
        this.agenda_list = agenda_list;
    }
}
