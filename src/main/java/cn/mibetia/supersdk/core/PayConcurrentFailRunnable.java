package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.util.ResourceUtil;

class PayConcurrentFailRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperPayListener mPayListener;

    PayConcurrentFailRunnable(SuperSdkCore superSdkCore, SuperPayListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mPayListener = listener;
    }

    @Override
    public void run() {
        mPayListener.onFail(ResourceUtil.getString(AppContext.getContext(), "super_error_pay_concurrent"));
    }

}
