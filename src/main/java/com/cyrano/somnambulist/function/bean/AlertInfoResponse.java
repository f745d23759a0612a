/*
 * Gson envelope of an alert-info reply: result holds status_info and the alert_info object.
 */
package com.cyrano.somnambulist.function.bean;

public class AlertInfoResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Keys absent from the JSON leave these fields null, so either field can be null after
     * parsing.
     */
    public static class Result {
        private StatusInfo status_info;
        private AlertInfoBean alert_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public AlertInfoBean getAlert_info() {
            return alert_info;
        }

        public void setAlert_info(AlertInfoBean alert_info) {
            this.alert_info = alert_info;
        }
    }
}
