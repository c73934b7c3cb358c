package cn.mibetia.supersdk.core2;

class IClosure4x2 implements Runnable {
   final int code;
   final IClosure4 wrapper;
   final String message;

   IClosure4x2(IClosure4 wrapper, int code, String message) {
      this.wrapper = wrapper;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      this.wrapper.callback.onFail(this.code, this.message);
   }
}
