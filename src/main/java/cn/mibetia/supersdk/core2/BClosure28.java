package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SuperLogin;

class BClosure28 implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogin mSuperLogin;

    BClosure28(SuperSdkCore superSdkCore, SuperLogin superLogin) {
        this.mSuperSdkCore = superSdkCore;
        this.mSuperLogin = superLogin;
    }

    @Override
    public void run() {
        mSuperSdkCore.mLoginListener.onSwitchAccountSuccess(mSuperLogin);
    }
}
