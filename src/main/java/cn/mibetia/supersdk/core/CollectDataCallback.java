package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.CollectResult;
import cn.mibetia.supersdk.open.CollectInfo;

import com.bangcle.andJni.JniLib1603089280;

// Method bodies run in the native library, selected by the trailing index.
class CollectDataCallback implements ResultCallback {

    final SuperSdkCore mSuperSdkCore;
    final CollectInfo mCollectInfo;
    final Activity mActivity;

    CollectDataCallback(SuperSdkCore core, CollectInfo collectInfo, Activity activity) {
        this.mSuperSdkCore = core;
        this.mCollectInfo = collectInfo;
        this.mActivity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        reportCollectSuccess((CollectResult) result);
    }

    public void reportCollectSuccess(CollectResult result) {
        JniLib1603089280.cV(new Object[]{this, result, 809});
    }

    @Override
    public void onError(int newCode, String newMsg) {
        JniLib1603089280.cV(new Object[]{this, newCode, newMsg, 810});
    }

}
