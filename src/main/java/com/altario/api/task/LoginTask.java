package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.UserData;
import com.altario.manager.ConfigManager;

import org.json.JSONObject;

/** 登录类协议: 保存登录的用户 */
public class LoginTask extends BaseTask<UserData> {

    /**
     * @param switchAccount 界面的切换账号标记, 请求和应答都不因它而不同
     */
    public LoginTask(Context context, int code, boolean switchAccount, ResultCallback<UserData> callback) {
        super(context, code, callback);
    }

    @Override
    protected UserData onData(JSONObject data) {
        UserData user = UserData.fromJson(data);
        ConfigManager.getInstance().getGlobalData(context).updateUser(user);
        ConfigManager.getInstance().saveCache(context);
        return user;
    }
}
