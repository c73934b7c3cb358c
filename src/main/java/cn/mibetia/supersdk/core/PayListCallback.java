package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.PayListData;

import com.bangcle.andJni.JniLib1603089280;

final class PayListCallback implements ResultCallback {
   final ResultCallback callback;
   final Context context;

   PayListCallback(ResultCallback callback, Context context) {
      this.callback = callback;
      this.context = context;
   }

   @Override
   public void onSuccess(Object result) {
      this.notifyPayList((PayListData)result);
   }

   public void notifyPayList(final PayListData data) {
      JniLib1603089280.cV(new Object[]{this, data, 997});
   }

   @Override
   public void onError(int errorCode, String errorMessage) {
      JniLib1603089280.cV(new Object[]{this, errorCode, errorMessage, 998});
   }
}
