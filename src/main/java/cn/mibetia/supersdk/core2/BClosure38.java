package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SuperCheckBindValidListener;

class BClosure38 implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperCheckBindValidListener mCheckListener;

    BClosure38(SuperSdkCore superSdkCore, SuperCheckBindValidListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mCheckListener = listener;
    }

    @Override
    public void run() {
        mCheckListener.cancle();
    }
}
