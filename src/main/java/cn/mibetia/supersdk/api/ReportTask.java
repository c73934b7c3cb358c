/*
 * Holds a context, callback and map until run, which builds a ReportRequest with
 * ServerConfig.CODE_REPORT and sets those parameters on it.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import java.util.Map;

final class ReportTask implements Runnable {
    final Map params;
    final Context context;
    final ResultCallback callback;

    ReportTask(Context context, ResultCallback callback, Map params) {
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new ReportRequest(this.context, ServerConfig.CODE_REPORT, this.callback).setParams(this.params);
    }
}
