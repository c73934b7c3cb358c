/*
 * Captures a bill id, pay type and time next to the context, callback and map; run passes all of
 * them with the literal code 120042 to a new PayResultApi, then sets the map.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class QueryPayResultTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;
    final String cpBill;
    final int payType;
    final long time;

    QueryPayResultTask(Context context, String cpBill, int payType, long time, ResultCallback callback, Map params) {
        this.context = context;
        this.cpBill = cpBill;
        this.payType = payType;
        this.time = time;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new PayResultApi(this.context, 120042, this.cpBill, this.payType, this.time, this.callback).setParams(this.params);
    }
}
