package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.TokenInfo;

/** 令牌请求 */
public class TokenRequest extends ConfirmRequest {

    public TokenRequest(Context context, int requestCode, ResultCallback<TokenInfo> callback) {
        super(context, requestCode, callback);
    }
}
