package cn.mibetia.supersdk.core;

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
