package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.bean.OrderData;

class GClosure2x1 implements Runnable {
   final GClosure2 wrapper;
   final OrderData orderData;

   GClosure2x1(GClosure2 wrapper, OrderData orderData) {
      this.wrapper = wrapper;
      this.orderData = orderData;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.orderData);
   }
}
