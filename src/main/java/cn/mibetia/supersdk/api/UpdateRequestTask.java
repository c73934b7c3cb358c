/*
 * When run, builds an UpdateRequest with ServerConfig.CODE_CHANNEL, the stored context and
 * callback, then supplies the map captured in the constructor.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class UpdateRequestTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    UpdateRequestTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new UpdateRequest(this.context, ServerConfig.CODE_CHANNEL, this.callback).setParams(this.params);
    }
}
