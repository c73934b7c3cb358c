package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperLogoutListener;

class GameExitRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogoutListener mLogoutListener;

    GameExitRunnable(SuperSdkCore superSdkCore, SuperLogoutListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mLogoutListener = listener;
    }

    @Override
    public void run() {
        mLogoutListener.onGameExit();
    }
}
