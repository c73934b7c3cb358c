package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.channel.open.PayResult;

class ChannelPayResultSuccessRunnable implements Runnable {
   final ChannelPayResultCallback wrapper;
   final PayResult result;

   ChannelPayResultSuccessRunnable(ChannelPayResultCallback wrapper, PayResult result) {
      this.wrapper = wrapper;
      this.result = result;
   }

   @Override
   public void run() {
      this.wrapper.callback.onSuccess(this.result);
   }
}
