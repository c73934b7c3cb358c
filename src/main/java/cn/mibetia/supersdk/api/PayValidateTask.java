/*
 * Carries a context, callback and map until run, which builds a PayValidateApi with the literal
 * code 120044 and passes it the stored parameters.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class PayValidateTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    PayValidateTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new PayValidateApi(this.context, 120044, this.callback).setParams(this.params);
    }
}
