// Stands in for xUtils 2's com.lidroid.xutils.exception.HttpException (no registry serves xUtils 2):
// the failure that HttpUtils.download hands to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
