package cn.mibetia.supersdk.api2;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;

/** 上报请求 */
public class ReportRequest extends SignedRequest {

    public ReportRequest(Context context, int requestCode, ResultCallback<Void> callback) {
        super(context, requestCode, callback);
    }
}
