/*
 * Holds a single private options string, initially null, with no accessors.
 */
package com.cyrano.jcrb.zgbxb.bean;

/**
 * 阅读项
 */
public class NewsReadOptionsInfo {

	private String options = null;
	
}
