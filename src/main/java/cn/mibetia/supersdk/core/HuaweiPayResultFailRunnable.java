package cn.mibetia.supersdk.core;

class HuaweiPayResultFailRunnable implements Runnable {
   final int code;
   final HuaweiPayResultCallback wrapper;
   final String message;

   HuaweiPayResultFailRunnable(HuaweiPayResultCallback wrapper, int code, String message) {
      this.wrapper = wrapper;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      this.wrapper.callback.onFail(this.code, this.message);
   }
}
