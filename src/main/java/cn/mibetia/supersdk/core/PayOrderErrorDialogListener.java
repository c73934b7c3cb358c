package cn.mibetia.supersdk.core;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1603089280;

// Method body runs in the native library, selected by the trailing index.
class PayOrderErrorDialogListener implements DialogInterface.OnClickListener {

    final PayOrderCallback mOrderCallback;
    final int mCode;
    final String mMessage;

    PayOrderErrorDialogListener(PayOrderCallback orderCallback, int code, String message) {
        this.mOrderCallback = orderCallback;
        this.mCode = code;
        this.mMessage = message;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        JniLib1603089280.cV(new Object[]{this, dialog, which, 806});
    }

}
