package cn.mibetia.supersdk.core2;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1603089280;

class BClosure9x2 implements DialogInterface.OnClickListener {
    final BClosure9 loginCallback;

    BClosure9x2(BClosure9 loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object[] args = new Object[]{this, dialog, which, 834};
        JniLib1603089280.cV(args);
    }
}
