/*
 * Unlike the other tasks, the request code is not fixed here: the port given to the constructor is
 * stored and passed to TokenRequest on run, along with the context, callback and map.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class TokenRequestTask implements Runnable {
    final int port;
    final Map params;
    final Context context;
    final ResultCallback callback;

    TokenRequestTask(Context context, int port, ResultCallback callback, Map params) {
        this.context = context;
        this.port = port;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new TokenRequest(this.context, this.port, this.callback).setParams(this.params);
    }
}
