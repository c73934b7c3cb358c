package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.error.StatusCodes;
import cn.mibetia.supersdk.util.StringUtil;

class PayListErrorRunnable implements Runnable {
   final PayListCallback wrapper;
   final String errorMessage;
   final int errorCode;

   PayListErrorRunnable(PayListCallback wrapper, int errorCode, String errorMessage) {
      this.wrapper = wrapper;
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
   }

   @Override
   public void run() {
      this.wrapper.callback.onError(this.errorCode, StringUtil.isEmpty(this.errorMessage)? StatusCodes.getErrorMessage(this.wrapper.context, this.errorCode):this.errorMessage);
   }
}
