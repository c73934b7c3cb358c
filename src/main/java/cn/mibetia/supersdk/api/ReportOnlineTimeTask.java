package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class ReportOnlineTimeTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    ReportOnlineTimeTask(Context context, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new ReportOnlineTimeApi(this.context, 210001, this.callback).setParams(this.params);
    }
}
