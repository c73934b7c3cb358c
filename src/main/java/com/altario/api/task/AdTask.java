package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.AppUpdateInfo;

import org.json.JSONObject;

/** 广告位/新版本(510001) */
public class AdTask extends BaseTask<AppUpdateInfo> {

    public AdTask(Context context, int code, ResultCallback<AppUpdateInfo> callback) {
        super(context, code, callback);
    }

    @Override
    protected AppUpdateInfo onData(JSONObject data) {
        return AppUpdateInfo.fromJson(data);
    }
}
