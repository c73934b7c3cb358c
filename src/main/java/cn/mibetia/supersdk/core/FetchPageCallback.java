package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.CodeData;

import com.bangcle.andJni.JniLib1603089280;

final class FetchPageCallback
  implements ResultCallback
{
  final ResultCallback callback;

  FetchPageCallback(ResultCallback callback) {
    this.callback = callback;
  }

  public void handleCodeData(CodeData paramCodeData)
  {
    JniLib1603089280.cV(new Object[]{this, paramCodeData, 789});
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    JniLib1603089280.cV(new Object[]{this, paramInt, paramString, 790});
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    handleCodeData((CodeData)paramObject);
  }
}
