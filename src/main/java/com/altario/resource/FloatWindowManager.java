package com.altario.resource;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.altario.activity.LoadingActivity;
import com.altario.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载框管理
 * show/hide: 在 Activity 上显示转圈对话框;
 * showGlobal/hideGlobal: 没有 Activity 时打开/关闭 LoadingActivity
 */
public class FloatWindowManager {
    private static final String ACTION_HIDE = "ExitLoadingActivity";
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private ProgressDialog dialog;
    private volatile boolean loadingFinished = true;
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * 全局加载结束的监听
     */
    public interface Listener {
        void onLoadingFinished();
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /** LoadingActivity 用来接收关闭广播 */
    public static IntentFilter createHideFilter() {
        return new IntentFilter(ACTION_HIDE);
    }

    public void show(final Activity activity) {
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing() || !ActivityUtils.isValid(activity)) {
                    return;
                }
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    public void hide() {
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        // 所在页面已销毁
                    }
                    dialog = null;
                }
            }
        });
    }

    public void showGlobal(Context context) {
        loadingFinished = false;
        LoadingActivity.start(context);
    }

    public synchronized void hideGlobal(Context context) {
        loadingFinished = true;
        context.sendBroadcast(new Intent(ACTION_HIDE).setPackage(context.getPackageName()));
        final List<Listener> finished = new ArrayList<>(listeners);
        listeners.clear();
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : finished) {
                    listener.onLoadingFinished();
                }
            }
        });
    }

    public void showLoading(Context context) {
        if (context instanceof Activity) {
            show((Activity) context);
        } else {
            showGlobal(context);
        }
    }

    public void hideLoading(Context context) {
        if (context instanceof Activity) {
            hide();
        } else {
            hideGlobal(context);
        }
    }

    public boolean isLoadingFinished() {
        return loadingFinished;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }
}
