package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SuperLogoutListener;

class BClosure35 implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogoutListener mLogoutListener;

    BClosure35(SuperSdkCore superSdkCore, SuperLogoutListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mLogoutListener = listener;
    }

    @Override
    public void run() {
        mLogoutListener.onGameExit();
    }
}
