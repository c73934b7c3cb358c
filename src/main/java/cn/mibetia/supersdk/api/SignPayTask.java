/*
 * On run, builds a SignedRequest with ServerConfig.CODE_SIGN_PAY from the stored context and
 * callback, then hands it the map captured at construction.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class SignPayTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    SignPayTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new SignedRequest(this.context, ServerConfig.CODE_SIGN_PAY, this.callback).setParams(this.params);
    }
}
