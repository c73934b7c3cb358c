package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SimpleCallback;

final class PermissionResultRunnable implements Runnable {
   final Object result;
   final SimpleCallback callback;

   PermissionResultRunnable(SimpleCallback callback, Object result) {
      this.callback = callback;
      this.result = result;
   }

   @Override
   public void run() {
      this.callback.callback(this.result);
   }
}
