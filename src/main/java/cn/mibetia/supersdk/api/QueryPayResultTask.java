package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class QueryPayResultTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;
    final String cpBill;
    final int status;
    final long time;

    QueryPayResultTask(Context context, String str, int i, long j, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.cpBill = str;
        this.status = i;
        this.time = j;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new PayResultApi(this.context, 120042, this.cpBill, this.status, this.time, this.callback).setParams(this.params);
    }
}
