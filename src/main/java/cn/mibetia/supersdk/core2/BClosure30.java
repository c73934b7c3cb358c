package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SuperPayListener;

class BClosure30 implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperPayListener mPayListener;

    BClosure30(SuperSdkCore superSdkCore, SuperPayListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mPayListener = listener;
    }


    @Override
    public void run() {
        mPayListener.onComplete();
    }
}
