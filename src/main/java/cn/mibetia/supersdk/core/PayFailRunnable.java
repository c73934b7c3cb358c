package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperPayListener;

class PayFailRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperPayListener mPayListener;
    final String mMessage;

    PayFailRunnable(SuperSdkCore superSdkCore, SuperPayListener listener, String message) {
        this.mSuperSdkCore = superSdkCore;
        this.mPayListener = listener;
        this.mMessage = message;
    }


    @Override
    public void run() {
        mPayListener.onFail(mMessage);
    }
}
