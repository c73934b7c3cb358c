package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.open.Callback;

import com.bangcle.andJni.JniLib1603089280;

final class HuaweiPayResultCallback implements ResultCallback {
   final Callback callback;

   HuaweiPayResultCallback(Callback callback) {
      this.callback = callback;
   }

   @Override
   public void onSuccess(Object result) {
      this.notifyVoid((Void)result);
   }

   public void notifyVoid(final Void value) {
      JniLib1603089280.cV(new Object[]{this,value,1029});
   }

   @Override
   public void onError(final int code, final String message) {
      JniLib1603089280.cV(new Object[]{this,code,message,1030});
   }
}
