package cn.mibetia.supersdk.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.mibetia.supersdk.ui.view.SDKDialog;
import cn.mibetia.supersdk.util.IntentUtil;
import cn.mibetia.supersdk.util.ResourceUtil;

import com.bangcle.andJni.JniLib1603089280;

final class OpenPayUrlRunnable implements Runnable {
   final int requestCode;
   final Activity activity;
   final String payUrl;

   OpenPayUrlRunnable(String payUrl, Activity activity, int requestCode) {
      this.payUrl = payUrl;
      this.activity = activity;
      this.requestCode = requestCode;
   }

   @Override
   public void run() {
      final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.payUrl));
      if(IntentUtil.isIntentAvailable(this.activity, intent)) {
         this.activity.startActivityForResult(intent, this.requestCode);
      } else {
         SDKDialog.show(this.activity, ResourceUtil.getString(this.activity, "super_wechat_pay_fail"), ResourceUtil.getString(this.activity, "super_close"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               JniLib1603089280.cV(new Object[]{this, dialog, which, 1001});
            }
         });
      }

   }
}
