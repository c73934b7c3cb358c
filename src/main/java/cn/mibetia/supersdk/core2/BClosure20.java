package cn.mibetia.supersdk.core2;

class BClosure20 implements Runnable {

    final SuperSdkCore mSuperSdkCore;

    BClosure20(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;
    }


    @Override
    public void run() {
        mSuperSdkCore.mInitListener.onSuccess();
    }

}
