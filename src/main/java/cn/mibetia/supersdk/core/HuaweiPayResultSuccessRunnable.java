package cn.mibetia.supersdk.core;

class HuaweiPayResultSuccessRunnable implements Runnable {
   final HuaweiPayResultCallback wrapper;
   final Void value;

   HuaweiPayResultSuccessRunnable(HuaweiPayResultCallback wrapper, Void value) {
      this.wrapper = wrapper;
      this.value = value;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.value);
   }
}
