package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;

import com.bangcle.andJni.JniLib1603089280;

// Method bodies run in the native library, selected by the trailing index.
class LoginListenerWrapper implements SuperLoginListener {

    final SuperSdkCore mSuperSdkCore;
    final Activity mActivity;
    final SuperLoginListener mLoginListener;

    LoginListenerWrapper(SuperSdkCore core, Activity activity, SuperLoginListener listener) {
        this.mSuperSdkCore = core;
        this.mActivity = activity;
        this.mLoginListener = listener;
    }

    @Override
    public void onLoginCancel() {
        JniLib1603089280.cV(new Object[]{this, 829});
    }

    @Override
    public void onLoginFail(String message) {
        JniLib1603089280.cV(new Object[]{this, message, 830});
    }

    @Override
    public void onLoginSuccess(SuperLogin superLogin) {
        JniLib1603089280.cV(new Object[]{this, superLogin, 831});
    }

    @Override
    public void onNoticeGameToSwitchAccount() {
        JniLib1603089280.cV(new Object[]{this, 832});
    }

    @Override
    public void onSwitchAccountSuccess(SuperLogin superLogin) {
        JniLib1603089280.cV(new Object[]{this, superLogin, 833});
    }

}
