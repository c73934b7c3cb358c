package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.OrderData;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperPayListener;

import com.bangcle.andJni.JniLib1603089280;

// Method bodies run in the native library, selected by the trailing index.
class PayOrderCallback implements ResultCallback {

    final SuperSdkCore mSuperSdkCore;
    final PayInfo mPayInfo;
    final Activity mActivity;
    final SuperPayListener mPayListener;

    PayOrderCallback(SuperSdkCore core, PayInfo payInfo, Activity activity, SuperPayListener listener) {
        this.mSuperSdkCore = core;
        this.mPayInfo = payInfo;
        this.mActivity = activity;
        this.mPayListener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        reportPaySuccess((OrderData) result);
    }

    public void reportPaySuccess(OrderData result) {
        JniLib1603089280.cV(new Object[]{this, result, 807});
    }

    @Override
    public void onError(int newCode, String newMsg) {
        JniLib1603089280.cV(new Object[]{this, newCode, newMsg, 808});
    }

}
