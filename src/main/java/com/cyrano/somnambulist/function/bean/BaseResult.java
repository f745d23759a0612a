/*
 * Base for result beans such as AudioInfoResult and ChapterListResult, which add their payload
 * fields beside the status and paging blocks held here.
 */
package com.cyrano.somnambulist.function.bean;

public class BaseResult {
    /**
     * status_info : {"status_code":"备注","status_msg":"备注"}
     * page_info : {"curpage":"备注","ttlpages":"备注","ttlnum":"备注","records_count":"备注","items_count":"备注"}
     */

    private StatusInfo status_info;
    private PageInfo page_info;
    /**
     * Both getters return null until set, as nothing here fills the fields.
     */
    public StatusInfo getStatus_info() {
        return status_info;
    }

    public void setStatus_info(StatusInfo status_info) {
        this.status_info = status_info;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
}
