package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.error.StatusCodes;
import cn.mibetia.supersdk.util.StringUtil;

class GClosure1x2 implements Runnable {
   final GClosure wrapper;
   final String errorMessage;
   final int errorCode;

   GClosure1x2(GClosure wrapper, int errorCode, String errorMessage) {
      this.wrapper = wrapper;
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
   }

   @Override
   public void run() {
      this.wrapper.callback.onError(this.errorCode, StringUtil.isEmpty(this.errorMessage)? StatusCodes.getErrorMessage(this.wrapper.context, this.errorCode):this.errorMessage);
   }
}
