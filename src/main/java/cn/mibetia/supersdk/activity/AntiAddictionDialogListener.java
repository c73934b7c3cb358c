/*
 * Dialog button listener bound to one activity: the dialog and the index of the pressed button go
 * with this to cV.
 */
package cn.mibetia.supersdk.activity;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1603089280;

class AntiAddictionDialogListener implements DialogInterface.OnClickListener {
    final AntiAddictionActivity activity;

    AntiAddictionDialogListener(AntiAddictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JniLib1603089280.cV(new Object[]{this,dialog,which,179});
    }
}
