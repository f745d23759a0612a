/*
 * Holds the sms_send_status integer from an SMS-sending response, mapped by Gson through the
 * field's annotation.
 */
package com.cyrano.somnambulist.function.login.model;

import com.google.gson.annotations.SerializedName;

public class SmsSendInfo {

    /**
     * Stays 0 when the key is missing from the JSON.
     */
    @SerializedName("sms_send_status")
    private int smsSendStatus;

    public void setSmsSendStatus(int smsSendStatus) {
        this.smsSendStatus = smsSendStatus;
    }

    public int getSmsSendStatus() {
        return smsSendStatus;
    }



}
