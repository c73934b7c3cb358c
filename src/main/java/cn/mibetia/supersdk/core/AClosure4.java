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

  public void handleVoid(Void paramVoid)
  {
    JniLib1603089280.cV(new Object[]{this, paramVoid, 787});
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    JniLib1603089280.cV(new Object[]{this, paramInt, paramString, 788});
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    handleVoid((Void)paramObject);
  }
}
