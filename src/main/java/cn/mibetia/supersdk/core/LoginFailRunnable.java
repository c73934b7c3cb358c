package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperLoginListener;

class LoginFailRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;

    final SuperLoginListener mLoginListener;
    final String mMessage;

    LoginFailRunnable(SuperSdkCore core, SuperLoginListener listener, String message) {
        this.mSuperSdkCore = core;
        this.mLoginListener = listener;
        this.mMessage = message;
    }


    @Override
    public void run() {
        mLoginListener.onLoginFail(mMessage);
    }

}
