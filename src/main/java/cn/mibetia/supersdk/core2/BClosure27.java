package cn.mibetia.supersdk.core2;

class BClosure27 implements Runnable {

    final SuperSdkCore mSuperSdkCore;


    BClosure27(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;
    }

    @Override
    public void run() {
        mSuperSdkCore.mLoginListener.onNoticeGameToSwitchAccount();
    }
}
