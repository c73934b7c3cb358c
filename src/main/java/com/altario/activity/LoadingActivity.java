/*
 * Loading screen that closes itself once FloatWindowManager reports that loading has finished. The
 * close can come from three paths: the onLoadingFinished listener callback, a check on every
 * resume, or an "ExitLoadingActivity" broadcast caught by hideReceiver. Back presses are
 * swallowed, so the user cannot leave it manually.
 */
package com.altario.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.altario.resource.FloatWindowManager;
import com.altario.resource.SdkContext;
import com.altario.util.Logger;

public class LoadingActivity extends BaseActivity implements FloatWindowManager.Listener {
    private static final String TAG = Logger.createTag("LoadingActivity");

    public static void start(Context context) {
        SdkContext.startActivityClass(context, LoadingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_loading"));
        // Registered in onCreate and unregistered in onDestroy; this pair must stay balanced,
        // because unregistering a receiver that was never registered throws.
        registerReceiver(hideReceiver, FloatWindowManager.createHideFilter());
        FloatWindowManager.getInstance().addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading may already be finished when the screen comes to the foreground, and this check
        // closes it at that point.
        if (FloatWindowManager.getInstance().isLoadingFinished())
        {
            finishSelf();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(hideReceiver);
    }

    protected BroadcastReceiver hideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an action that matches exactly closes the screen; other actions let through by
            // the filter are ignored.
            if (intent != null && "ExitLoadingActivity".equals(intent.getAction())) {
                Logger.info(TAG, "onReceive: hideCwLoading");
                finishSelf();
            }
        }
    };

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onLoadingFinished() {
        Logger.debug(TAG,"hideCwLoading");
        finishSelf();
    }
}
