package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;

import org.json.JSONObject;

/** 只关心成功与否的协议 */
public class CommonTask extends BaseTask<Void> {

    public CommonTask(Context context, int code, ResultCallback<Void> callback) {
        super(context, code, callback);
    }

    @Override
    protected Void onData(JSONObject data) {
        return null;
    }
}
