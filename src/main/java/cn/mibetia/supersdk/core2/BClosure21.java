package cn.mibetia.supersdk.core2;

class BClosure21 implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final String mMessage;

    BClosure21(SuperSdkCore superSdkCore, String message) {
        this.mSuperSdkCore = superSdkCore;
        this.mMessage = message;
    }


    @Override
    public void run() {
        mSuperSdkCore.mInitListener.onFail(mMessage);
    }
}
