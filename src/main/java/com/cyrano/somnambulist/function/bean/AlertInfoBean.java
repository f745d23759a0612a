/*
 * Gson model that holds one integer, the disabled value of an alert info.
 */
package com.cyrano.somnambulist.function.bean;

public class AlertInfoBean {
    private int disabled;

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }
}
