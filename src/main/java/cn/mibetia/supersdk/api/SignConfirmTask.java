package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class SignConfirmTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    SignConfirmTask(Context context, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new SignedRequest(this.context, ServerConfig.CODE_SIGN_CONFIRM, this.callback).setParams(this.params);
    }
}
