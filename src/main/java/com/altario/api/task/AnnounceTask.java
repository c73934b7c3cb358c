package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.AnnounceData;

import org.json.JSONObject;

/** 未读公告(400004), 没有时地址为空 */
public class AnnounceTask extends BaseTask<AnnounceData> {

    public AnnounceTask(Context context, int code, ResultCallback<AnnounceData> callback) {
        super(context, code, callback);
    }

    @Override
    protected AnnounceData onData(JSONObject data) {
        return AnnounceData.fromJson(data);
    }
}
