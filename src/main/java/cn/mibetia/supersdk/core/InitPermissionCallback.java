package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.SimpleCallback;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.util.permission.PermissionResult;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

// Method body runs in the native library, selected by the trailing index.
class InitPermissionCallback implements SimpleCallback {

    final SuperSdkCore mSuperSdkCore;
    final Activity mActivity;
    final InitInfo mInitInfo;
    final SuperInitListener mInitListener;


    InitPermissionCallback(SuperSdkCore superSdkCore, Activity activity, InitInfo initInfo, SuperInitListener initListener) {
        this.mSuperSdkCore = superSdkCore;
        this.mActivity = activity;
        this.mInitInfo = initInfo;
        this.mInitListener = initListener;
    }

    @Override
    public void callback(Object data) {
        reportPermissionResults((List<PermissionResult>) data);
    }

    public void reportPermissionResults(List<PermissionResult> results) {
        JniLib1603089280.cV(new Object[]{this, results, 815});
    }

}
