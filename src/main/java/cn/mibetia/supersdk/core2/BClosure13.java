package cn.mibetia.supersdk.core2;

class BClosure13 implements Runnable {

    final SuperSdkCore mSuperSdkCore;

    BClosure13(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;
    }

    @Override
    public void run() {
        if (mSuperSdkCore.mExitRequested) {
            mSuperSdkCore.mExitRequested = false;
        }
    }

}
