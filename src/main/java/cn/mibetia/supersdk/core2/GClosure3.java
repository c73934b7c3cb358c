package cn.mibetia.supersdk.core2;

import android.app.Activity;
import android.content.Intent;

final class GClosure3 implements Runnable {
   final Intent intent;
   final Activity activity;

   GClosure3(Activity activity, Intent intent) {
      this.activity = activity;
      this.intent = intent;
   }

   @Override
   public void run() {
      this.activity.startActivity(this.intent);
   }
}
