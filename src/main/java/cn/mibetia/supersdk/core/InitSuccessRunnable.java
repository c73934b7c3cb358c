package cn.mibetia.supersdk.core;

class InitSuccessRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;

    InitSuccessRunnable(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;
    }


    @Override
    public void run() {
        mSuperSdkCore.mInitListener.onSuccess();
    }

}
