/*
 * Wraps scan results in a nested Result that groups a status, a PageInfo and a list of
 * ScanListInfo entries. Unlike the BaseResult subclasses, the only top-level field is result.
 * Readers must go through getResult first and check each step for null.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class ScanCodeListResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private StatusInfo status_info;
        /**
         * Holds the Parcelable PageInfo directly, so the paging counts can be written to a Parcel
         * without any conversion.
         */
        private PageInfo page_info;
        private List<ScanListInfo> scan_list;

        public PageInfo getPage_info() {
            return page_info;
        }

        public void setPage_info(PageInfo page_info) {
            this.page_info = page_info;
        }

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public List<ScanListInfo> getScan_list() {
            return scan_list;
        }

        public void setScan_list(List<ScanListInfo> scan_list) {
            this.scan_list = scan_list;
        }

    }
}
