package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SuperLogoutListener;

class BClosure33 implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogoutListener mLogoutListener;

    BClosure33(SuperSdkCore superSdkCore, SuperLogoutListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mLogoutListener = listener;
    }


    @Override
    public void run() {
        mLogoutListener.onGamePopExitDialog();
    }
}
