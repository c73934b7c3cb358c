package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperLogoutListener;

import com.bangcle.andJni.JniLib1603089280;

// Method bodies run in the native library, selected by the trailing index.
class LogoutListenerWrapper implements SuperLogoutListener {

    final SuperSdkCore mSuperSdkCore;
    final SuperLogoutListener mLogoutListener;

    LogoutListenerWrapper(SuperSdkCore superSdkCore, SuperLogoutListener listener) {
        this.mSuperSdkCore = superSdkCore;
        this.mLogoutListener = listener;
    }

    @Override
    public void onGameExit() {
        JniLib1603089280.cV(new Object[]{this, 811});
    }

    @Override
    public void onGamePopExitDialog() {
        JniLib1603089280.cV(new Object[]{this, 812});
    }

}
