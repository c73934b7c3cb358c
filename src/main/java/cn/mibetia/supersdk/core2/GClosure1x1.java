package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.bean.PayListData;

class GClosure1x1 implements Runnable {
   final GClosure wrapper;
   final PayListData data;

   GClosure1x1(GClosure wrapper, PayListData data) {
      this.wrapper = wrapper;
      this.data = data;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.data);
   }
}
