package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.UserData;

/** 账号密码注册(100002), 成功即登录 */
public class AccountRegisterTask extends LoginTask {

    public AccountRegisterTask(Context context, int code, ResultCallback<UserData> callback) {
        super(context, code, false, callback);
    }
}
