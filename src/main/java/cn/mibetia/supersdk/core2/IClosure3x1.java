package cn.mibetia.supersdk.core2;

import java.util.List;

class IClosure3x1 implements Runnable {
   final List list;
   final IClosure3 wrapper;

   IClosure3x1(IClosure3 wrapper, List list) {
      this.wrapper = wrapper;
      this.list = list;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.list);
   }
}
