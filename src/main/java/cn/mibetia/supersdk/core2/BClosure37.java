package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SuperRoleBindListener;

class BClosure37 implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperRoleBindListener mBindListener;

    BClosure37(SuperSdkCore superSdkCore, SuperRoleBindListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mBindListener = listener;
    }

    @Override
    public void run() {
        mBindListener.bindCancel();
    }
}
