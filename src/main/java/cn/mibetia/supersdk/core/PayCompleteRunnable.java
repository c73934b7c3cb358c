package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperPayListener;

class PayCompleteRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperPayListener mPayListener;

    PayCompleteRunnable(SuperSdkCore superSdkCore, SuperPayListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mPayListener = listener;
    }


    @Override
    public void run() {
        mPayListener.onComplete();
    }
}
