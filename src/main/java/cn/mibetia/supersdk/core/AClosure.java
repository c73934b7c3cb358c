package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.TokenInfo;

import com.bangcle.andJni.JniLib1603089280;

final class SendThread
  implements ResultCallback
{
  final ResultCallback callback;

  SendThread(ResultCallback callback) {
    this.callback = callback;
  }

  public void handleToken(TokenInfo paramTokenInfo)
  {
    JniLib1603089280.cV(new Object[]{this, paramTokenInfo, 781});
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    JniLib1603089280.cV(new Object[]{this, paramInt, paramString, 782});
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    handleToken((TokenInfo)paramObject);
  }
}
