package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;

final class RequestSuccessRunnable
  implements Runnable
{
  final ResultCallback callback;
  final Object value;

  RequestSuccessRunnable(ResultCallback callback, Object value) {
    this.callback = callback;
    this.value = value;
  }

  @Override
  public void run()
  {
    callback.onSuccess(value);
  }
}
