/*
 * A Runnable whose run does only one thing: it calls the stored SimpleCallback with null, which
 * suits a Void result.
 */
package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SimpleCallback;

class HClosure implements Runnable {
   final ExitManager manager;
   final SimpleCallback callback;

   HClosure(ExitManager manager, SimpleCallback callback) {
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.callback(null);
   }
}
