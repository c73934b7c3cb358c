package cn.mibetia.supersdk.core;

class LoginCancelRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;

    LoginCancelRunnable(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;

    }

    @Override
    public void run() {
        mSuperSdkCore.mLoginListener.onLoginCancel();
    }
}
