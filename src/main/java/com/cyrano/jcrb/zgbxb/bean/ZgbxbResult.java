/*
 * Wraps one article-list response in a single result field, null until set.
 */
package com.cyrano.jcrb.zgbxb.bean;

public class ZgbxbResult {

	private ZgbxbInfoResponse result = null;

	public ZgbxbInfoResponse getResult() {
		return result;
	}

	public void setResult(ZgbxbInfoResponse result) {
		this.result = result;
	}
	
}
