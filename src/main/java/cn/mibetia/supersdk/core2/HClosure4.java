package cn.mibetia.supersdk.core2;

class HClosure4 implements Runnable {
   final ExitManager manager;

   HClosure4(ExitManager manager) {
      this.manager = manager;
   }

   @Override
   public void run() {
      ExitManager.exitCallback.callback(null);
   }
}
