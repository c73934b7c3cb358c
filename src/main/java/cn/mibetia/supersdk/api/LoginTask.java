/*
 * When run, builds a UserApi from the stored context, a ServerConfig code, the tourist flag read
 * from the stored SuperLogin at that moment, and the callback, then hands it the map.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.open.SuperLogin;

import java.util.Map;

final class LoginTask implements Runnable {
    final Map params;
    final SuperLogin info;
    final Context context;
    final ResultCallback callback;

    LoginTask(Context context, SuperLogin superLogin, ResultCallback callback, Map params) {
        this.context = context;
        this.info = superLogin;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        new UserApi(this.context, ServerConfig.CODE_LOGOUT, this.info.isTourist(), this.callback).setParams(this.params);
    }
}
