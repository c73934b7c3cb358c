package com.altario.resource;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.altario.util.ApkInstaller;
import com.altario.util.Logger;

import java.io.File;

/**
 * 安装 apk 并等待系统安装完成的广播
 */
public class InstallManager {
    private static final String TAG = Logger.makeTag("InstallManager");
    private static final InstallManager INSTANCE = new InstallManager();

    /**
     * 安装/下载完成监听
     */
    public interface InstallListener {
        /** 应用已可用, 参数为包名 */
        void onInstalled(String packageName);

        void onFailed();
    }

    public static InstallManager getInstance() {
        return INSTANCE;
    }

    public void install(final Activity activity, File apk, final InstallListener listener) {
        final Context app = activity.getApplicationContext();
        // 只等这个 apk 自己的包装好, 别的应用的安装不算
        PackageInfo apkInfo = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        final String target = apkInfo == null ? null : apkInfo.packageName;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
                if (target == null || !target.equals(packageName)) {
                    return;
                }
                app.unregisterReceiver(this);
                Logger.d(TAG, "installed: " + packageName);
                if (listener != null) {
                    listener.onInstalled(packageName);
                }
            }
        };
        app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        // 安装界面关掉回到本页面(或本页面销毁)时还没装好, 就是取消了: 不再等, 回调失败
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean prompted;

            @Override
            public void onActivityPaused(Activity a) {
                prompted |= a == activity;
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity && prompted) {
                    onActivityDestroyed(a);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) {
                    return;
                }
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                try {
                    app.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                    return; // 已经装好或已回调失败, 广播已注销
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        try {
            ApkInstaller.install(app, apk);
        } catch (Exception e) {
            Logger.error(TAG, "install error: " + apk, e);
            app.unregisterReceiver(receiver);
            if (listener != null) {
                listener.onFailed();
            }
        }
    }
}
