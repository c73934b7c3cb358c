package cn.mibetia.supersdk.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1603089280;

final class NativePayDialogListener implements DialogInterface.OnClickListener {
   final Activity activity;

   NativePayDialogListener(Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      JniLib1603089280.cV(new Object[]{this, dialog, which, 1002});
   }
}
