package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SimpleCallback;
import cn.mibetia.supersdk.open.SuperLogin;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class LoginDoneCallback implements SimpleCallback {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogin mSuperLogin;

    LoginDoneCallback(SuperSdkCore superSdkCore, SuperLogin superLogin) {
        this.mSuperSdkCore = superSdkCore;
        this.mSuperLogin = superLogin;
    }

    @Override
    public void callback(Object data) {
        reportLoginDone((Void) data);
    }

    public void reportLoginDone(Void data) {
        JniLib1603089280.cV(new Object[]{this, data, 821});
    }

}
