package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.bean.OrderData;

class NativePayOrderSuccessRunnable implements Runnable {
   final NativePayOrderCallback wrapper;
   final OrderData orderData;

   NativePayOrderSuccessRunnable(NativePayOrderCallback wrapper, OrderData orderData) {
      this.wrapper = wrapper;
      this.orderData = orderData;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.orderData);
   }
}
