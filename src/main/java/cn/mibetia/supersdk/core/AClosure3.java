/*
 * Adapts a result callback for a TokenInfo result: onSuccess casts and forwards to handleToken,
 * and each handler passes this, its arguments and its own integer to JniLib1603089280.cV.
 */
package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.TokenInfo;

import com.bangcle.andJni.JniLib1603089280;

final class AClosure3
  implements ResultCallback
{
  final ResultCallback callback;

  AClosure3(ResultCallback callback) {
    this.callback = callback;
  }

  public void handleToken(TokenInfo tokenInfo)
  {
    JniLib1603089280.cV(new Object[]{this, tokenInfo, 785});
  }

  @Override
  public void onError(int code, String message)
  {
    JniLib1603089280.cV(new Object[]{this, code, message, 786});
  }

  @Override
  public void onSuccess(Object result)
  {
    // Null passes the cast; any other result that is not a TokenInfo throws ClassCastException.
    handleToken((TokenInfo)result);
  }
}
