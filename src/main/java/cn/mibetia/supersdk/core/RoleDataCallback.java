package cn.mibetia.supersdk.core;

import android.app.Activity;

import cn.mibetia.supersdk.bean.RoleData;
import cn.mibetia.supersdk.open.SimpleCallback;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class RoleDataCallback implements SimpleCallback {

    final SuperSdkCore mSuperSdkCore;
    final long mTime;
    final Activity mActivity;

    RoleDataCallback(SuperSdkCore superSdkCore, long time, Activity activity) {
        this.mSuperSdkCore = superSdkCore;
        this.mTime = time;
        this.mActivity = activity;
    }


    @Override
    public void callback(Object o) {
        reportRoleDataSuccess((RoleData) o);
    }

    public void reportRoleDataSuccess(RoleData roleData) {
        JniLib1603089280.cV(new Object[]{this, roleData, 820});
    }

}
