package com.cyrano.somnambulist.function.bean;

/**
 * status_info of a reply: status_code 100 is success, status_message says what happened.
 */
public class StatusInfo {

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
