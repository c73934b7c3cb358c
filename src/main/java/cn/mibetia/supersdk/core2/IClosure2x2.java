package cn.mibetia.supersdk.core2;

class IClosure2x2 implements Runnable {
   final int code;
   final IClosure2 wrapper;
   final String message;

   IClosure2x2(IClosure2 wrapper, int code, String message) {
      this.wrapper = wrapper;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      this.wrapper.callback.onFail(this.code, this.message);
   }
}
