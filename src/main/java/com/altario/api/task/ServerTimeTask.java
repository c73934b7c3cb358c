package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;

import org.json.JSONObject;

/** 服务器时间(700002), 毫秒 */
public class ServerTimeTask extends BaseTask<String> {

    public ServerTimeTask(Context context, int code, ResultCallback<String> callback) {
        super(context, code, callback);
    }

    @Override
    protected String onData(JSONObject data) {
        return data.optString("time");
    }
}
