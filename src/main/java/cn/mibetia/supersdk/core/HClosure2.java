/*
 * When run, this calls the held SimpleCallback with null; the ExitManager is kept only as a field.
 */
package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SimpleCallback;

class HClosure2 implements Runnable {
   final ExitManager manager;
   final SimpleCallback callback;

   HClosure2(ExitManager manager, SimpleCallback callback) {
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.callback(null);
   }
}
