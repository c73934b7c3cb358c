package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperRoleBindListener;

class BindRoleCancelRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperRoleBindListener mBindListener;

    BindRoleCancelRunnable(SuperSdkCore superSdkCore, SuperRoleBindListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mBindListener = listener;
    }

    @Override
    public void run() {
        mBindListener.bindCancel();
    }
}
