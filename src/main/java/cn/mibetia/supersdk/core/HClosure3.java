/*
 * Runnable whose run passes null to the stored SimpleCallback; its fields are assigned in the
 * constructor.
 */
package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SimpleCallback;

class HClosure3 implements Runnable {
   final SimpleCallback callback;
   final ExitManager manager;

   HClosure3(ExitManager manager, SimpleCallback callback) {
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.callback(null);
   }
}
