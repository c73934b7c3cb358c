package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperLogoutListener;

class PopExitDialogRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogoutListener mLogoutListener;

    PopExitDialogRunnable(SuperSdkCore superSdkCore, SuperLogoutListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mLogoutListener = listener;
    }


    @Override
    public void run() {
        mLogoutListener.onGamePopExitDialog();
    }
}
