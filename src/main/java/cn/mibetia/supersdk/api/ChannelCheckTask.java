package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class ChannelCheckTask implements Runnable {
    final int port;
    final Map params;
    final Context context;
    final ResultCallback callback;

    ChannelCheckTask(Context context, int port, ResultCallback callback, Map params) {
        this.context = context;
        this.port = port;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new ChannelCheckRequest(this.context, ServerConfig.CODE_VISITOR, this.port == 1, this.callback).setParams(this.params);
    }
}
