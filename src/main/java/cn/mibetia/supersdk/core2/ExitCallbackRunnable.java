package cn.mibetia.supersdk.core2;

class ExitCallbackRunnable implements Runnable {
   final ExitManager manager;

   ExitCallbackRunnable(ExitManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      ExitManager.exitCallback.callback(null);
   }
}
