/*
 * Submits a payment result through SignedRequest with a Void callback, so a success carries no
 * value. As with the online time report, only handleError and setParams are overridden, and each
 * passes this and its arguments to JniLib1603089280.cV.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import java.util.Map;

/**
 * 提交支付结果
 */
public class SubmitTxPayResultApi extends SignedRequest {
    private Map<String, String> map;
    private static final String TAG = LogUtil.makeLogTag("SubmitTxPayResultApiHel");

    private int retryCount;

    public SubmitTxPayResultApi(Context context, int requestCode, ResultCallback<Void> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected void handleError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 99});
    }

    @Override
    public void setParams(Map<String, String> params) {
        // The map is passed on as it is, together with this, so the handling of the parameters is
        // decided inside that call.
        JniLib1603089280.cV(new Object[]{this, params, 100});
    }
}
