package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.channel.open.SuperUnionLoginListener;

import com.bangcle.andJni.JniLib1603089280;

class UnionLoginCallback implements ResultCallback {
    final SuperSdkCore core;
    final Activity activity;
    final SuperUnionLoginListener listener;

    UnionLoginCallback(SuperSdkCore superSdkCore, SuperUnionLoginListener superUnionLoginListener, Activity activity) {
        this.core = superSdkCore;
        this.listener = superUnionLoginListener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        handleUserData((UserData) data);
    }

    public void handleUserData(UserData userData) {
        JniLib1603089280.cV(new Object[]{this, userData, 835});
    }

    @Override
    public void onError(int code, String message) {
        JniLib1603089280.cV(new Object[]{this, code, message, 836});
    }
}
