/*
 * An SMS sending reply whose result holds the shared StatusInfo and an SmsSendInfoBean with an int
 * is_register. There are no @SerializedName annotations, so under Gson's default naming the
 * snake_case field names are the JSON keys.
 */
package com.cyrano.somnambulist.function.login.model;

import com.cyrano.somnambulist.function.bean.StatusInfo;

public class SendSmsResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        private SmsSendInfoBean sms_send_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public SmsSendInfoBean getSms_send_info() {
            return sms_send_info;
        }

        public void setSms_send_info(SmsSendInfoBean sms_send_info) {
            this.sms_send_info = sms_send_info;
        }

        public static class SmsSendInfoBean {
            /**
             * An int, so a missing key leaves 0, the same as a sent 0.
             */
            private int is_register;

            public int getIs_register() {
                return is_register;
            }

            public void setIs_register(int is_register) {
                this.is_register = is_register;
            }
        }
    }
}
