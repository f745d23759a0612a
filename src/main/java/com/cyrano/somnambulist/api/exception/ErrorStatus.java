package com.cyrano.somnambulist.api.exception;

/**
 * These are compile-time constants, inlined into callers. Changing a value means recompiling every
 * class that uses it. Each status has its own value; SUCCESS is the servers' status_code 100.
 */
public class ErrorStatus {
    public static final int UNKNOWN_ERROR = 1000;

    public static final int NETWORK_ERROR = 1001;

    public static final int API_ERROR = 1002;

    public static final int SERVER_ERROR = 1003;

    public static final int SUCCESS = 100;
}
