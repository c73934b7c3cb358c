package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperLogin;

class LoginSuccessRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogin mSuperLogin;

    LoginSuccessRunnable(SuperSdkCore superSdkCore, SuperLogin superLogin) {
        this.mSuperSdkCore = superSdkCore;
        this.mSuperLogin = superLogin;
    }


    @Override
    public void run() {
        mSuperSdkCore.mLoginListener.onLoginSuccess(mSuperLogin);
    }
}
