package cn.mibetia.supersdk.core2;

class BClosure25 implements Runnable {

    final SuperSdkCore mSuperSdkCore;

    BClosure25(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;

    }

    @Override
    public void run() {
        mSuperSdkCore.mLoginListener.onLoginCancel();
    }
}
