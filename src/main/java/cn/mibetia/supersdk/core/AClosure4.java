/*
 * Adapts a result callback whose success carries no value: handleVoid and onError each pass this,
 * their arguments and their own integer (787 or 788) to JniLib1603089280.cV.
 */
package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;

import com.bangcle.andJni.JniLib1603089280;

final class AClosure4
  implements ResultCallback
{
  final ResultCallback callback;

  AClosure4(ResultCallback callback) {
    this.callback = callback;
  }

  public void handleVoid(Void result)
  {
    JniLib1603089280.cV(new Object[]{this, result, 787});
  }

  @Override
  public void onError(int code, String message)
  {
    JniLib1603089280.cV(new Object[]{this, code, message, 788});
  }

  @Override
  public void onSuccess(Object result)
  {
    // A non-null result that is not a Void throws ClassCastException here, before handleVoid runs.
    handleVoid((Void)result);
  }
}
