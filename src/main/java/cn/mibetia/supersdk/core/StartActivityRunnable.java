package cn.mibetia.supersdk.core;

import android.app.Activity;
import android.content.Intent;

final class StartActivityRunnable implements Runnable {
   final Intent intent;
   final Activity activity;

   StartActivityRunnable(Activity activity, Intent intent) {
      this.activity = activity;
      this.intent = intent;
   }

   @Override
   public void run() {
      this.activity.startActivity(this.intent);
   }
}
