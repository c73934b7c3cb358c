package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.UserData;

/** 游客快速注册/登录(100005) */
public class PasswordRegisterTask extends LoginTask {

    public PasswordRegisterTask(Context context, int code, boolean switchAccount, ResultCallback<UserData> callback) {
        super(context, code, switchAccount, callback);
    }
}
