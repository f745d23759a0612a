/*
 * Agenda reply: result is a ResultBean carrying the BaseResult status and agenda_list, a list of
 * date groups.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import com.cyrano.somnambulist.function.bean.BaseResult;
import java.util.List;

public class MeetingAgendaResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Inherits the status fields, so one object reports success and holds the groups.
     */
    public static class ResultBean extends BaseResult {
        private List<MeetingAgendaListInfo> agenda_list;

        public List<MeetingAgendaListInfo> getAgenda_list() {
            return agenda_list;
        }

        public void setAgenda_list(List<MeetingAgendaListInfo> agenda_list) {
            this.agenda_list = agenda_list;
        }
    }
}
