package cn.mibetia.supersdk.core;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class BClosure18 implements DialogInterface.OnClickListener {

    final SuperSdkCore mSuperSdkCore;

    BClosure18(SuperSdkCore superSdkCore) {
        this.mSuperSdkCore = superSdkCore;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        JniLib1603089280.cV(new Object[]{this, dialog, which, 813});
    }

}
