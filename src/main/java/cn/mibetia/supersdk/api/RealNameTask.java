/*
 * Wraps a RealNameRequest for later execution: run builds it with ServerConfig.CODE_VISITOR_BIND,
 * the stored context and callback, then sets the stored map.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class RealNameTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    RealNameTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new RealNameRequest(this.context, ServerConfig.CODE_VISITOR_BIND, this.callback).setParams(this.params);
    }
}
