package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class QueryTxBalanceTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    QueryTxBalanceTask(Context context, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new QueryTxBalanceApi(this.context, 120041, this.callback).setParams(this.params);
    }
}
