package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperLogin;

class SwitchAccountSuccessRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogin mSuperLogin;

    SwitchAccountSuccessRunnable(SuperSdkCore superSdkCore, SuperLogin superLogin) {
        this.mSuperSdkCore = superSdkCore;
        this.mSuperLogin = superLogin;
    }

    @Override
    public void run() {
        mSuperSdkCore.mLoginListener.onSwitchAccountSuccess(mSuperLogin);
    }
}
