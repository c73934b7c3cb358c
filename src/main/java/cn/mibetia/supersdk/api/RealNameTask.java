package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class RealNameTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    RealNameTask(Context context, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new RealNameRequest(this.context, ServerConfig.CODE_VISITOR_BIND, this.callback).setParams(this.params);
    }
}
