// Stands in for xUtils 2's com.lidroid.xutils.exception.DbException (no registry serves xUtils 2):
// what DbUtils throws when SQLite or the bean mapping fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
