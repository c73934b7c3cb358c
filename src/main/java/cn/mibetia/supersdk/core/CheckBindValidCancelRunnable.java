package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperCheckBindValidListener;

class CheckBindValidCancelRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperCheckBindValidListener mCheckListener;

    CheckBindValidCancelRunnable(SuperSdkCore superSdkCore, SuperCheckBindValidListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mCheckListener = listener;
    }

    @Override
    public void run() {
        mCheckListener.cancle();
    }
}
