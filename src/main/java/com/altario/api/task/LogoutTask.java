package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.manager.ConfigManager;

import org.json.JSONObject;

/** 注销: 清除登录的用户, 本次运行再登录时先打开登录页 */
public class LogoutTask extends BaseTask<Void> {

    public LogoutTask(Context context, int code, ResultCallback<Void> callback) {
        super(context, code, callback);
    }

    @Override
    protected Void onData(JSONObject data) {
        ConfigManager.getInstance().getGlobalData(context).setLoginRequired(true);
        ConfigManager.getInstance().clearUserData(context);
        return null;
    }
}
