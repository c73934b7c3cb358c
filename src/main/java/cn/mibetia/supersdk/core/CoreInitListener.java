package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperInitListener;

import com.bangcle.andJni.JniLib1603089280;

// Method bodies run in the native library, selected by the trailing index.
class CoreInitListener implements SuperInitListener {

    final SuperSdkCore mSuperSdkCore;

    CoreInitListener(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;
    }

    @Override
    public void onFail(String message) {
        JniLib1603089280.cV(new Object[]{this, message, 827});
    }

    @Override
    public void onSuccess() {
        JniLib1603089280.cV(new Object[]{this, 828});
    }

}
