package cn.mibetia.supersdk.core;

import android.text.TextUtils;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.error.StatusCodes;

final class ChannelPayErrorRunnable implements Runnable {
   final ResultCallback callback;
   final String message;
   final int code;

   ChannelPayErrorRunnable(ResultCallback callback, int code, String message) {
      this.callback = callback;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      this.callback.onError(this.code, TextUtils.isEmpty(this.message)?StatusCodes.getErrorMessage(AppContext.getContext(), this.code):this.message);
   }
}
