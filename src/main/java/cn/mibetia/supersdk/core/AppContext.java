package cn.mibetia.supersdk.core;

import android.app.ActivityThread;
import android.content.Context;

/** 全局应用上下文 */
public class AppContext {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
