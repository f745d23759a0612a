/*
 * Holds the result of an SMS send: a status, the code and an effective timestamp, all strings that
 * are null until set.
 */
package com.cyrano.jcrb.person.bean;

public class Smssendinfo {
	
	private String sms_send_status=null;
	
	private String sms_code=null;
	
	/**
	 * Stored as text; this class does not compare or parse it.
	 */
	private String effective_timestamp=null;

	public String getSms_send_status() {
		return sms_send_status;
	}

	public void setSms_send_status(String sms_send_status) {
		this.sms_send_status = sms_send_status;
	}

	public String getSms_code() {
		return sms_code;
	}

	public void setSms_code(String sms_code) {
		this.sms_code = sms_code;
	}

	public String getEffective_timestamp() {
		return effective_timestamp;
	}

	public void setEffective_timestamp(String effective_timestamp) {
		this.effective_timestamp = effective_timestamp;
	}

	
	
}
