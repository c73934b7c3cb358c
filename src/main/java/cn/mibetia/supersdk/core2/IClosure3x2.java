package cn.mibetia.supersdk.core2;

class IClosure3x2 implements Runnable {
   final int code;
   final IClosure3 wrapper;
   final String message;

   IClosure3x2(IClosure3 wrapper, int code, String message) {
      this.wrapper = wrapper;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      this.wrapper.callback.onFail(this.code, this.message);
   }
}
