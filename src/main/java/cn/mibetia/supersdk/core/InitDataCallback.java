package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.InitData;

import com.bangcle.andJni.JniLib1603089280;

// Method bodies run in the native library, selected by the trailing index.
class InitDataCallback implements ResultCallback {

    final SuperSdkCore mSuperSdkCore;
    final Activity mActivity;

    InitDataCallback(SuperSdkCore superSdkCore, Activity activity) {
        this.mSuperSdkCore = superSdkCore;
        this.mActivity = activity;
    }


    @Override
    public void onSuccess(Object o) {
        reportInitDataSuccess((InitData) o);
    }

    public void reportInitDataSuccess(InitData initData) {
        JniLib1603089280.cV(new Object[]{this, initData, 822});
    }

    @Override
    public void onError(int newCode, String newMsg) {
        JniLib1603089280.cV(new Object[]{this, newCode, newMsg, 823});
    }

}
