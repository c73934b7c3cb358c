package cn.mibetia.supersdk.core;

class InitFailRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final String mMessage;

    InitFailRunnable(SuperSdkCore superSdkCore, String message) {
        this.mSuperSdkCore = superSdkCore;
        this.mMessage = message;
    }


    @Override
    public void run() {
        mSuperSdkCore.mInitListener.onFail(mMessage);
    }
}
