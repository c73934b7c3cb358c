package com.altario.resource;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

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

    public void install(Activity activity, File apk, final InstallListener listener) {
        final Context app = activity.getApplicationContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                app.unregisterReceiver(this);
                String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
                Logger.d(TAG, "installed: " + packageName);
                if (listener != null) {
                    listener.onInstalled(packageName);
                }
            }
        };
        app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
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
