package cn.mibetia.supersdk.api2;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;

/** 实名绑定请求 */
public class RealNameRequest extends SignedRequest {

    public RealNameRequest(Context context, int requestCode, ResultCallback<Void> callback) {
        super(context, requestCode, callback);
    }
}
