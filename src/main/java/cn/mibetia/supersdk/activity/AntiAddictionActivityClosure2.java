/*
 * Has the same shape as AntiAddictionActivityClosure and differs only in the integer that onResult
 * passes to cV with the closure and result.
 */
package cn.mibetia.supersdk.activity;

import cn.mibetia.supersdk.channel.open.VerifyResult;
import cn.mibetia.supersdk.open.SimpleCallback;

import com.bangcle.andJni.JniLib1603089280;

class AntiAddictionActivityClosure2 implements SimpleCallback {
    final AntiAddictionActivity activity;
    AntiAddictionActivityClosure2(AntiAddictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Object retObj) {
        // The cast throws ClassCastException for any object that is not a VerifyResult.
        onResult((VerifyResult) retObj);
    }

    public void onResult(VerifyResult verifyResult) {
        JniLib1603089280.cV(new Object[]{this,verifyResult,178});
    }
}
