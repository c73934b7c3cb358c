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

  public void handleCodeData(CodeData codeData)
  {
    JniLib1603089280.cV(new Object[]{this, codeData, 789});
  }

  @Override
  public void onError(int code, String message)
  {
    JniLib1603089280.cV(new Object[]{this, code, message, 790});
  }

  @Override
  public void onSuccess(Object result)
  {
    handleCodeData((CodeData)result);
  }
}
