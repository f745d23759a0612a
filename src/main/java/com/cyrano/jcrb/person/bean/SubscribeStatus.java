/*
 * Pairs a resource id with its subscription status string; both stay null until set.
 */
package com.cyrano.jcrb.person.bean;

public class SubscribeStatus {
	
	/**
	 * Independent of resource_id, so either can be set alone.
	 */
	private String resource_subscribe_status=null;

	/**
	 * 杂志ID
	 */
	private String resource_id=null;
	
	public String getResource_subscribe_status() {
		return resource_subscribe_status;
	}

	public void setResource_subscribe_status(String resource_subscribe_status) {
		this.resource_subscribe_status = resource_subscribe_status;
	}

	public String getResource_id() {
		return resource_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}

	
	
}
