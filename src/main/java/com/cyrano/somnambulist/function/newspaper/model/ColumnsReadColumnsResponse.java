/*
 * Holds the JSON reply listing a column's pages: a status block and a list of page entries under
 * "result". The annotations pin each key to its current name.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.google.gson.annotations.SerializedName;
import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

public class ColumnsReadColumnsResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        /**
         * The names in these annotations match the fields, so renaming a Java field keeps the same
         * JSON key.
         */
        @SerializedName("status_info")
        private StatusInfo status_info;
        @SerializedName("page_list_info")
        private List<PageListInfoBean> page_list_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public List<PageListInfoBean> getPage_list_info() {
            return page_list_info;
        }

        public void setPage_list_info(List<PageListInfoBean> page_list_info) {
            this.page_list_info = page_list_info;
        }
    }
}
