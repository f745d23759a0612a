/*
 * Holds the change_status integer that Gson reads from a password-recovery response.
 */
package com.cyrano.somnambulist.function.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * 找回密码状态
 */

public class FindPasswordStatus {

    /**
     * An absent key leaves this field at the int default of 0.
     */
    @SerializedName("change_status")
    private int changeStatus;

    public int getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }
}
