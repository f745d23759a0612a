/*
 * Sends every form POST through one shared AsyncHttpClient, first passing the address through url
 * so a host override can redirect it.
 */
package com.cyrano.jcrb.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 网络请求：所有接口都以表单 POST（act、param）发出。
 * 系统属性 cyrano.server（如 http://127.0.0.1:8080）设定时，请求改发到该服务器，路径不变。
 */
public class HttpClient {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void post(String url, RequestParams params, TextHttpResponseHandler responseHandler) {
		client.post(url(url), params, responseHandler);
	}

	/** 把地址的协议、主机和端口换成 cyrano.server 的；未设定时原样返回 */
	public static String url(String url) {
		String server = System.getProperty("cyrano.server");
		if (server == null || server.isEmpty() || url == null) return url;
		// Everything from the scheme up to the first /, ? or # is replaced. Trailing slashes are
		// stripped from the server so the path's own leading slash is not doubled. An address
		// without a scheme comes back unchanged.
		return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", server.replaceAll("/+$", ""));
	}
}
