package cn.mibetia.supersdk.core;

class ChannelPayResultFailRunnable implements Runnable {
   final int code;
   final ChannelPayResultCallback wrapper;
   final String message;

   ChannelPayResultFailRunnable(ChannelPayResultCallback wrapper, int code, String message) {
      this.wrapper = wrapper;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      this.wrapper.callback.onFail(this.code, this.message);
   }
}
