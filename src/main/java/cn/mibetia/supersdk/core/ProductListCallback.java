package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.channel.open.ProductInfo;
import cn.mibetia.supersdk.open.Callback;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

final class ProductListCallback implements ResultCallback {
   final Callback callback;

   ProductListCallback(Callback callback) {
      this.callback = callback;
   }

   @Override
   public void onSuccess(Object result) {
      this.notifyProductList((List)result);
   }

   public void notifyProductList(final List<ProductInfo> list) {
      JniLib1603089280.cV(new Object[]{this,list,1027});
   }

   @Override
   public void onError(final int code, final String message) {
      JniLib1603089280.cV(new Object[]{this,code,message,1028});
   }
}
