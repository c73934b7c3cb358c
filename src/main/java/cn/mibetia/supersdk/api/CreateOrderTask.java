/*
 * Holds a PayInfo with the context, callback and map; when run, it builds an OrderRequest from the
 * pay code and the order taken from that PayInfo, then sets the parameters.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.open.PayInfo;

import java.util.Map;

final class CreateOrderTask implements Runnable {
    final Map params;
    final PayInfo info;
    final Context context;
    final ResultCallback callback;

    CreateOrderTask(Context context, PayInfo payInfo, ResultCallback callback, Map params) {
        this.context = context;
        this.info = payInfo;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        // getOrder is called here rather than in the constructor, so a null PayInfo only throws
        // NullPointerException on whichever thread runs the task.
        new OrderRequest(this.context, ServerConfig.CODE_PAY, this.info.getOrder(), this.callback).setParams(this.params);
    }
}
