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
        Object[] args = new Object[]{this, dialog, which, 834};
        JniLib1603089280.cV(args);
    }
}
