/*
 * On run, constructs a QueryProductApi with the literal code 120045 and the stored context and
 * callback, then supplies the stored parameter map.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class QueryProductTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    QueryProductTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new QueryProductApi(this.context, 120045, this.callback).setParams(this.params);
    }
}
