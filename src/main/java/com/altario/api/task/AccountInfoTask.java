package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.AccountInfo;

import org.json.JSONObject;

/** 充值记录(500002) */
public class AccountInfoTask extends BaseTask<AccountInfo> {

    public AccountInfoTask(Context context, int code, ResultCallback<AccountInfo> callback) {
        super(context, code, callback);
    }

    @Override
    protected AccountInfo onData(JSONObject data) {
        return AccountInfo.fromJson(data);
    }
}
