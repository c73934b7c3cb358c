package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.open.SimpleCallback;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class ConfirmDoneCallback implements SimpleCallback {

    final SuperSdkCore mSuperSdkCore;
    final boolean mFlag;
    final Activity mActivity;

    ConfirmDoneCallback(SuperSdkCore superSdkCore, boolean flag, Activity activity) {
        this.mSuperSdkCore = superSdkCore;
        this.mFlag = flag;
        this.mActivity = activity;
    }

    @Override
    public void callback(Object data) {
        reportConfirmDone((Void) data);
    }

    public void reportConfirmDone(Void data) {
        JniLib1603089280.cV(new Object[]{this, data, 826});
    }

}
