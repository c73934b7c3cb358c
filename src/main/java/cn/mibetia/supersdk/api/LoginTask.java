package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.open.SuperLogin;

import java.util.Map;

final class LoginTask implements Runnable {
    final Map params;
    final SuperLogin info;
    final Context context;
    final ResultCallback callback;

    LoginTask(Context context, SuperLogin superLogin, ResultCallback resultCallback, Map map) {
        this.context = context;
        this.info = superLogin;
        this.callback = resultCallback;
        this.params = map;
    }

    @Override
    public void run() {
        new UserApi(this.context, ServerConfig.CODE_LOGOUT, this.info.isTourist(), this.callback).setParams(this.params);
    }
}
