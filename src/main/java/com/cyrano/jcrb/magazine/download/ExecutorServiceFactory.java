/*
 * Creates a single-thread executor on the first call and returns that same pool afterwards, so
 * submitted tasks run one at a time in order.
 */
package com.cyrano.jcrb.magazine.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorServiceFactory {

    private static ExecutorService pool = null;

    /**
     * Private, so the pool is reached only through getInstance.
     */
    private ExecutorServiceFactory() {

    }

    public static ExecutorService getInstance() {
        if (pool != null) {
            return pool;
        } else {
            pool = Executors.newSingleThreadExecutor();
            return pool;
        }
    }

}
