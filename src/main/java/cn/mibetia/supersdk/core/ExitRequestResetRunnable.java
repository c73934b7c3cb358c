package cn.mibetia.supersdk.core;

class ExitRequestResetRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;

    ExitRequestResetRunnable(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;
    }

    @Override
    public void run() {
        if (mSuperSdkCore.mExitRequested) {
            mSuperSdkCore.mExitRequested = false;
        }
    }

}
