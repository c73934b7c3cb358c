package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.channel.open.PayResult;
import cn.mibetia.supersdk.open.Callback;

import com.bangcle.andJni.JniLib1603089280;

final class ChannelPayResultCallback implements ResultCallback {
   final Callback callback;

   ChannelPayResultCallback(Callback callback) {
      this.callback = callback;
   }

   @Override
   public void onSuccess(Object result) {
      this.notifyPayResult((PayResult)result);
   }

   public void notifyPayResult(final PayResult result) {
      JniLib1603089280.cV(new Object[]{this,result,1025});
   }

   @Override
   public void onError(final int code, final String message) {
      JniLib1603089280.cV(new Object[]{this,code,message,1026});
   }

}
