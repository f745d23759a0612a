package com.cyrano.somnambulist.api.exception;

/**
 * These are compile-time constants, inlined into callers. Changing a value means recompiling every
 * class that uses it.
 */
public class ErrorStatus {
    public static final int UNKNOWN_ERROR = 0;

    public static final int NETWORK_ERROR = 0;

    public static final int API_ERROR = 0;

    public static final int SERVER_ERROR = 0;

    public static final int SUCCESS = 0;
}
