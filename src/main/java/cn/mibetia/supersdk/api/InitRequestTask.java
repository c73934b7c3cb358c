/*
 * Deferred init call: run builds an ApiRequest with ServerConfig.CODE_INIT, the stored context and
 * callback, then passes the stored map, keeping no reference to the request.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class InitRequestTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    InitRequestTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new ApiRequest(this.context, ServerConfig.CODE_INIT, this.callback).setParams(this.params);
    }
}
