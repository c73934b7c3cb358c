package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperPayListener;

class PayCancelRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperPayListener mPayListener;

    PayCancelRunnable(SuperSdkCore superSdkCore, SuperPayListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mPayListener = listener;
    }


    @Override
    public void run() {
        mPayListener.onCancel();
    }
}
