/*
 * Unchecked exception pairing a cause with an integer code; the message-only constructor leaves
 * code at 0.
 */
package com.cyrano.somnambulist.api.exception;

public class ApiException extends RuntimeException {

    private int code;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public ApiException(String message) {
        super(message);
    }
}
