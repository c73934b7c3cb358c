package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SuperLogin;

class BClosure22 implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogin mSuperLogin;

    BClosure22(SuperSdkCore superSdkCore, SuperLogin superLogin) {
        this.mSuperSdkCore = superSdkCore;
        this.mSuperLogin = superLogin;
    }


    @Override
    public void run() {
        mSuperSdkCore.mLoginListener.onLoginSuccess(mSuperLogin);
    }
}
