/*
 * Runnable that stores the caller's context, callback and map reference and, when run, builds a
 * ChannelRequest with ServerConfig.CODE_COLLECT and hands it that same map.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class CollectTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    CollectTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new ChannelRequest(this.context, ServerConfig.CODE_COLLECT, this.callback).setParams(this.params);
    }
}
