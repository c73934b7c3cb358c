package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.OrderData;

import com.bangcle.andJni.JniLib1603089280;

final class NativePayOrderCallback implements ResultCallback {
   final ResultCallback callback;
   final Context context;

   NativePayOrderCallback(ResultCallback callback, Context context) {
      this.callback = callback;
      this.context = context;
   }

   @Override
   public void onSuccess(Object result) {
      this.notifyOrderResult((OrderData)result);
   }

   public void notifyOrderResult(final OrderData orderData) {
      JniLib1603089280.cV(new Object[]{this, orderData, 999});
   }

   @Override
   public void onError(int errorCode, String errorMessage) {
      JniLib1603089280.cV(new Object[]{this, errorCode, errorMessage, 1000});
   }
}
