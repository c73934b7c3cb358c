package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.open.SuperLoginListener;

class LoginRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;

    final Activity mActivity;

    final SuperLoginListener mLoginListener;

    LoginRunnable(SuperSdkCore core, Activity activity, SuperLoginListener listener) {
        this.mSuperSdkCore = core;
        this.mActivity = activity;
        this.mLoginListener = listener;
    }


    @Override
    public void run() {
        SuperSdkCore.access$1800(mSuperSdkCore, mActivity, mLoginListener);
    }
}
