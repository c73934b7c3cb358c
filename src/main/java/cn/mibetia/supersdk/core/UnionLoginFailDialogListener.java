package cn.mibetia.supersdk.core;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1603089280;

class UnionLoginFailDialogListener implements DialogInterface.OnClickListener {
    final UnionLoginCallback loginCallback;

    UnionLoginFailDialogListener(UnionLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JniLib1603089280.cV(new Object[]{this, dialog, which, 834});
    }
}
