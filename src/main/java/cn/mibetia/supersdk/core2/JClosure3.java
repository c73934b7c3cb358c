package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SimpleCallback;

final class JClosure3 implements Runnable {
   final Object result;
   final SimpleCallback callback;

   JClosure3(SimpleCallback callback, Object result) {
      this.callback = callback;
      this.result = result;
   }

   @Override
   public void run() {
      this.callback.callback(this.result);
   }
}
