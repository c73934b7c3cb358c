package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class SignPayTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    SignPayTask(Context context, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new SignedRequest(this.context, ServerConfig.CODE_SIGN_PAY, this.callback).setParams(this.params);
    }
}
