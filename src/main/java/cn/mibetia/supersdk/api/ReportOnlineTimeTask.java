/*
 * When run, builds a ReportOnlineTimeApi with the literal code 210001, the stored context and
 * callback, and passes it the map captured in the constructor.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class ReportOnlineTimeTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    ReportOnlineTimeTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new ReportOnlineTimeApi(this.context, 210001, this.callback).setParams(this.params);
    }
}
