package com.altario.util;

/**
 * 防止快速重复点击
 */
public class ClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /** 距上次点击不足 INTERVAL 毫秒时返回 true */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
