package cn.mibetia.supersdk.api;

import android.content.Context;

/** 实名绑定请求 */
public class RealNameRequest extends SignedRequest {

    public RealNameRequest(Context context, int requestCode, ResultCallback<Void> callback) {
        super(context, requestCode, callback);
    }
}
