/*
 * Sends a validation request through SignedRequest with a Void callback, so a success carries no
 * result value. Only getTag is overridden, and it takes its string from a JniLib1603089280 call.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

public class PayValidateApi extends SignedRequest {
    private static final String TAG = LogUtil.makeLogTag("PayValidateApi");

    public PayValidateApi(Context context, int requestCode, ResultCallback<Void> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 98});
    }
}
