package cn.mibetia.supersdk.api2;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.TokenInfo;

/** 令牌请求 */
public class TokenRequest extends ConfirmRequest {

    public TokenRequest(Context context, int requestCode, ResultCallback<TokenInfo> callback) {
        super(context, requestCode, callback);
    }
}
