package cn.mibetia.supersdk.api;

import android.content.Context;

/** 上报请求 */
public class ReportRequest extends SignedRequest {

    public ReportRequest(Context context, int requestCode, ResultCallback<Void> callback) {
        super(context, requestCode, callback);
    }
}
