package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.open.Callback2;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperPayListener;

import com.bangcle.andJni.JniLib1603089280;

// Method bodies run in the native library, selected by the trailing index.
class PayFcmCheckCallback implements Callback2 {

    final SuperSdkCore mSuperSdkCore;
    final Activity mActivity;
    final PayInfo mPayInfo;
    final SuperPayListener mPayListener;

    PayFcmCheckCallback(SuperSdkCore superSdkCore, Activity activity, PayInfo payInfo, SuperPayListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mActivity = activity;
        this.mPayInfo = payInfo;
        this.mPayListener = listener;
    }

    @Override
    public void onFinished(Object result) {
        reportPayFinished((Void) result);
    }

    public void reportPayFinished(Void data) {
        JniLib1603089280.cV(new Object[]{this, data, 801});
    }

    @Override
    public void onFail(String message) {
        JniLib1603089280.cV(new Object[]{this, message, 802});
    }
}
