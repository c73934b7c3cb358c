/*
 * Keeps a context, callback and map until run, which builds a SubmitTxPayResultApi with the
 * literal code 120040 and passes it the stored map.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class SubmitTxPayResultTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    SubmitTxPayResultTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new SubmitTxPayResultApi(this.context, 120040, this.callback).setParams(this.params);
    }
}
