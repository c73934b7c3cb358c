/*
 * Holds a context, callback and map until run, which builds a ConfirmRequest with
 * ServerConfig.CODE_SIGN_TOKEN and sets the stored parameters on it.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class SignTokenTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    SignTokenTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new ConfirmRequest(this.context, ServerConfig.CODE_SIGN_TOKEN, this.callback).setParams(this.params);
    }
}
