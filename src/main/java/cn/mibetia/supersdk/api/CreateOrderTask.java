package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.open.PayInfo;

import java.util.Map;

final class CreateOrderTask implements Runnable {
    final Map params;
    final PayInfo info;
    final Context context;
    final ResultCallback callback;

    CreateOrderTask(Context context, PayInfo payInfo, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.info = payInfo;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new OrderRequest(this.context, ServerConfig.CODE_PAY, this.info.getOrder(), this.callback).setParams(this.params);
    }
}
