/*
 * Holds a reply that carries only a status: result wraps status_info, which pairs an integer
 * status_code with a status_message. Both nested classes are static, so each can be built on its
 * own, and a missing key leaves its field null, or 0 for status_code.
 */
package com.cyrano.somnambulist.function.bean;

public class BaseStatusResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfoBean status_info;

        public StatusInfoBean getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfoBean status_info) {
            this.status_info = status_info;
        }

        public static class StatusInfoBean {
            /**
             * An int, so an absent code reads as 0 and can't be told apart from a sent 0.
             */
            private int status_code;
            private String status_message;

            public int getStatus_code() {
                return status_code;
            }

            public void setStatus_code(int status_code) {
                this.status_code = status_code;
            }

            public String getStatus_message() {
                return status_message;
            }

            public void setStatus_message(String status_message) {
                this.status_message = status_message;
            }
        }
    }
}
