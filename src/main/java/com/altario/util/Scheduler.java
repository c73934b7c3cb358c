package com.altario.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 延时任务
 */
public class Scheduler {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    /**
     * @param delayMillis 延时毫秒
     * @param mainThread  true 在主线程执行, false 在后台线程执行
     */
    public static void schedule(Runnable task, long delayMillis, boolean mainThread) {
        if (mainThread) {
            new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
        } else {
            EXECUTOR.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis, boolean mainThread) {
        schedule(task, delayMillis, mainThread);
    }
}
