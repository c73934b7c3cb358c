package cn.mibetia.supersdk.core;

import android.text.TextUtils;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.error.StatusCodes;

final class RequestErrorRunnable
  implements Runnable
{
  final ResultCallback callback;
  final int code;
  final String message;

  RequestErrorRunnable(ResultCallback callback, int code, String message) {
    this.callback = callback;
    this.code = code;
    this.message = message;
  }

  @Override
  public void run()
  {
    // 没有错误信息时按错误码取默认提示
    callback.onError(code, TextUtils.isEmpty(message) ? StatusCodes.getErrorMessage(AppContext.getContext(), code) : message);
  }
}
