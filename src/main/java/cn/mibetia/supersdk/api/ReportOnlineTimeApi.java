/*
 * Reports online time through SignedRequest with a Void callback, so a success carries no value.
 * It overrides only handleError and setParams, and both pass this and their arguments to
 * JniLib1603089280.cV, which returns nothing to the caller.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import java.util.Map;

public class ReportOnlineTimeApi extends SignedRequest {

    private static final int MAX_RETRIES = 3;
    /**
     * The value is 10 * 1000 milliseconds, which is ten seconds.
     */
    private static final int TIMEOUT_MS = 10 * 1000;
    private Map<String, String> map;
    private static final String TAG = LogUtil.makeLogTag("ReportOnlineTimeApi");

    public ReportOnlineTimeApi(Context context, int requestCode, ResultCallback<Void> callback) {
        super(context, requestCode, callback);
    }

    private int retryCount;

    @Override
    protected void handleError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 96});
    }

    @Override
    public void setParams(Map<String, String> params) {
        JniLib1603089280.cV(new Object[]{this, params, 97});
    }

}
