package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;

final class ChannelPaySuccessRunnable implements Runnable {
   final Object value;
   final ResultCallback callback;

   ChannelPaySuccessRunnable(ResultCallback callback, Object value) {
      this.callback = callback;
      this.value = value;
   }

   @Override
   public void run() {
      this.callback.onSuccess(this.value);
   }
}
