package cn.mibetia.supersdk.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class BClosure42 implements DialogInterface.OnClickListener {

    final SuperSdkCore mSuperSdkCore;
    final Activity mActivity;

    BClosure42(SuperSdkCore superSdkCore, Activity activity) {
        this.mSuperSdkCore = superSdkCore;
        this.mActivity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        JniLib1603089280.cV(new Object[]{this, dialog, which, 825});
    }

}
