package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.error.StatusCodes;
import cn.mibetia.supersdk.util.StringUtil;

class NativePayOrderErrorRunnable implements Runnable {
   final NativePayOrderCallback wrapper;
   final String errorMessage;
   final int errorCode;

   NativePayOrderErrorRunnable(NativePayOrderCallback wrapper, int errorCode, String errorMessage) {
      this.wrapper = wrapper;
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
   }

   @Override
   public void run() {
      this.wrapper.callback.onError(this.errorCode, StringUtil.isEmpty(this.errorMessage)? StatusCodes.getErrorMessage(this.wrapper.context, this.errorCode):this.errorMessage);
   }
}
