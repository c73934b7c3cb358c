package cn.mibetia.supersdk.core;

import java.util.List;

class ProductListSuccessRunnable implements Runnable {
   final List list;
   final ProductListCallback wrapper;

   ProductListSuccessRunnable(ProductListCallback wrapper, List list) {
      this.wrapper = wrapper;
      this.list = list;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.list);
   }
}
