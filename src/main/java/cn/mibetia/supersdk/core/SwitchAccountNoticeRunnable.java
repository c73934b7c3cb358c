package cn.mibetia.supersdk.core;

class SwitchAccountNoticeRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;


    SwitchAccountNoticeRunnable(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;
    }

    @Override
    public void run() {
        mSuperSdkCore.mLoginListener.onNoticeGameToSwitchAccount();
    }
}
