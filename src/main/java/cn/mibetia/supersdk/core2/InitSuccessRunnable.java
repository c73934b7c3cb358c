package cn.mibetia.supersdk.core2;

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
