package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.channel.open.SuperUnionLoginListener;
import cn.mibetia.supersdk.util.ResourceUtil;

class UnionLoginConcurrentFailRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperUnionLoginListener mUnionLoginListener;

    UnionLoginConcurrentFailRunnable(SuperSdkCore superSdkCore, SuperUnionLoginListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mUnionLoginListener = listener;
    }

    @Override
    public void run() {
        mUnionLoginListener.onFail(ResourceUtil.getString(AppContext.getContext(), "super_error_login_concurrent"));
    }

}
