package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.RealNameResult;

import org.json.JSONObject;

/** 实名认证(400010) */
public class RealNameTask extends BaseTask<RealNameResult> {

    public RealNameTask(Context context, int code, ResultCallback<RealNameResult> callback) {
        super(context, code, callback);
    }

    @Override
    protected RealNameResult onData(JSONObject data) {
        return RealNameResult.fromJson(data);
    }
}
