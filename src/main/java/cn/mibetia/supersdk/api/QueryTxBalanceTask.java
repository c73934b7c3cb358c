/*
 * Stores a context, callback and map; run builds a QueryTxBalanceApi with the literal code 120041
 * from them and passes it the map.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class QueryTxBalanceTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    QueryTxBalanceTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new QueryTxBalanceApi(this.context, 120041, this.callback).setParams(this.params);
    }
}
