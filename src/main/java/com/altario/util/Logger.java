package com.altario.util;

import android.util.Log;

import com.altario.core.BuildConfig;

/**
 * 日志工具
 * 所有级别都接受格式化参数, 最后一个参数为 Throwable 时打印其堆栈
 */
public class Logger {
    private static final String PREFIX = "MY_";

    public static String makeTag(String name) {
        return PREFIX + name;
    }

    public static String createTag(String name) {
        return makeTag(name);
    }

    public static String buildTag(String name) {
        return makeTag(name);
    }

    public static String getTag(String name) {
        return makeTag(name);
    }

    public static boolean isDebuggable() {
        return BuildConfig.DEBUG;
    }

    public static void v(String tag, String msg, Object... args) {
        print(Log.VERBOSE, tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void debugFormat(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    /** 发布版也需要输出的日志 */
    public static void r(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void print(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    private static void print(int priority, String tag, String msg, Object... args) {
        String text = msg;
        Throwable tr = null;
        if (args != null && args.length > 0) {
            if (args[args.length - 1] instanceof Throwable) {
                tr = (Throwable) args[args.length - 1];
            }
            if (tr == null || args.length > 1) {
                try {
                    text = String.format(msg, args);
                } catch (Exception e) {
                    // 消息中没有格式占位符时原样输出
                }
            }
        }
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag, String.valueOf(text));
    }
}
