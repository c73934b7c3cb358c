package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.channel.open.PayResult;

class IClosure2x1 implements Runnable {
   final IClosure2 wrapper;
   final PayResult result;

   IClosure2x1(IClosure2 wrapper, PayResult result) {
      this.wrapper = wrapper;
      this.result = result;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.result);
   }
}
