package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.OrderData;

import com.bangcle.andJni.JniLib1603089280;

final class ChannelOrderCallback implements ResultCallback {
   final ResultCallback callback;

   ChannelOrderCallback(ResultCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onSuccess(Object result) {
      this.notifyOrderSuccess((OrderData)result);
   }

   public void notifyOrderSuccess(final OrderData orderData) {
      JniLib1603089280.cV(new Object[]{this,orderData,1023});
   }

   @Override
   public void onError(final int code, final String message) {
      JniLib1603089280.cV(new Object[]{this,code,message,1024});
   }
}
