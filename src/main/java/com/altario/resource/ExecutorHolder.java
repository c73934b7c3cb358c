package com.altario.resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 公用线程池
 */
public class ExecutorHolder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
