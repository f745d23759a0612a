/*
 * Creates a single-thread executor on the first getInstance call and keeps it in a static field
 * that later calls return, so submitted tasks run one at a time.
 */
package com.cyrano.jcrb.zgbxb.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单例模式,保证只有一个线程在运行
 */
public class ExecutorServiceFactory {

	private ExecutorServiceFactory() {

	}

	private static ExecutorService pool = null;

	public static ExecutorService getInstance() {

		if (pool != null) {
			return pool;
		} else {
			pool = Executors.newSingleThreadExecutor();
		}

		return pool;
	}

}
