/*
 * Response holder whose result wraps a status and a list of OpenAppAdInfo. It has no setters, so
 * its fields stay null unless they are filled reflectively, as a JSON mapper does.
 */
package com.cyrano.somnambulist.function.loading.model;

import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

public class AdResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private StatusInfo status_info;
        private List<OpenAppAdInfo> ad_list;

        public StatusInfo getStatusInfo() {
            return status_info;
        }

        public List<OpenAppAdInfo> getAdList() {
            return ad_list;
        }
    }
}
