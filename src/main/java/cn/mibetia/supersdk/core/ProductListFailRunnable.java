package cn.mibetia.supersdk.core;

class ProductListFailRunnable implements Runnable {
   final int code;
   final ProductListCallback wrapper;
   final String message;

   ProductListFailRunnable(ProductListCallback wrapper, int code, String message) {
      this.wrapper = wrapper;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      this.wrapper.callback.onFail(this.code, this.message);
   }
}
