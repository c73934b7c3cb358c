package cn.mibetia.supersdk.core;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class PayOrderErrorDialogListener implements DialogInterface.OnClickListener {

    final PayOrderCallback mSuperSdkCore15;
    final int mCode;
    final String mMessage;

    PayOrderErrorDialogListener(PayOrderCallback superSdkCore15, int code, String message) {
        this.mSuperSdkCore15 = superSdkCore15;
        this.mCode = code;
        this.mMessage = message;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        JniLib1603089280.cV(new Object[]{this, dialog, which, 806});
    }

}
