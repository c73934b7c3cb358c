package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperQueryRoleBindDataListener;

class QueryRoleBindFailRunnable implements Runnable {

    final SuperSdkCore mSuperSdkCore;
    final SuperQueryRoleBindDataListener mQueryListener;

    QueryRoleBindFailRunnable(SuperSdkCore superSdkCore, SuperQueryRoleBindDataListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mQueryListener = listener;
    }

    @Override
    public void run() {
        mQueryListener.queryFailed(null);
    }
}
