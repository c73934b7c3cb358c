/*
 * Callback that stores the core object and an activity, and passes any result it receives to a
 * method whose body runs in the native library under index 818.
 */
package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.open.SimpleCallback;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class BClosure2 implements SimpleCallback {

    final SuperSdkCore mSuperSdkCore;
    final Activity mActivity;

    BClosure2(SuperSdkCore superSdkCore, Activity activity) {
        this.mSuperSdkCore = superSdkCore;
        this.mActivity = activity;
    }

    @Override
    public void callback(Object result) {
        // Void has no instances, so only null passes this cast; any other object throws
        // ClassCastException.
        reportCallbackDone((Void) result);
    }

    public void reportCallbackDone(Void result) {
        JniLib1603089280.cV(new Object[]{this, result, 818});
    }

}
