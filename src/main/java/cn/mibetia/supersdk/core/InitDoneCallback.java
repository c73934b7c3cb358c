package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.SimpleCallback;
import cn.mibetia.supersdk.open.SuperInitListener;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class InitDoneCallback implements SimpleCallback {

    final SuperSdkCore mSuperSdkCore;
    final Activity mActivity;
    final InitInfo mInitInfo;
    final SuperInitListener mInitListener;

    InitDoneCallback(SuperSdkCore superSdkCore, Activity activity, InitInfo initInfo, SuperInitListener initListener) {
        this.mSuperSdkCore = superSdkCore;
        this.mActivity = activity;
        this.mInitInfo = initInfo;
        this.mInitListener = initListener;
    }

    @Override
    public void callback(Object data) {
        reportInitDone((Void) data);
    }

    public void reportInitDone(Void data) {
        JniLib1603089280.cV(new Object[]{this, data, 819});
    }

}
