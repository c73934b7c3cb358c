package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.bean.PayListData;

class PayListSuccessRunnable implements Runnable {
   final PayListCallback wrapper;
   final PayListData data;

   PayListSuccessRunnable(PayListCallback wrapper, PayListData data) {
      this.wrapper = wrapper;
      this.data = data;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.data);
   }
}
