package cn.mibetia.supersdk.core2;

class IClosure4x1 implements Runnable {
   final IClosure4 wrapper;
   final Void value;

   IClosure4x1(IClosure4 wrapper, Void value) {
      this.wrapper = wrapper;
      this.value = value;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.value);
   }
}
