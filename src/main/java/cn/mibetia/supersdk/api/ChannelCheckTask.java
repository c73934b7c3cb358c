package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class ChannelCheckTask implements Runnable {
    final int port;
    final Map params;
    final Context context;
    final ResultCallback callback;

    ChannelCheckTask(Context context, int i, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.port = i;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new ChannelCheckRequest(this.context, ServerConfig.CODE_VISITOR, this.port == 1, this.callback).setParams(this.params);
    }
}
