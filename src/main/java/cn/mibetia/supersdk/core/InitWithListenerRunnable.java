package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.SuperInitListener;

class InitWithListenerRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final Activity mActivity;
    final InitInfo mInitInfo;
    final SuperInitListener mInitListener;

    InitWithListenerRunnable(SuperSdkCore superSdkCore, Activity activity, InitInfo initInfo, SuperInitListener initListener) {
        this.mSuperSdkCore = superSdkCore;
        this.mActivity = activity;
        this.mInitInfo = initInfo;
        this.mInitListener = initListener;
    }

    @Override
    public void run() {
        SuperSdkCore.access$1500(mSuperSdkCore, mActivity, mInitInfo, mInitListener);
    }

}
