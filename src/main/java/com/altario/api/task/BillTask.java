package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.BillInfo;

import org.json.JSONObject;

/** 一笔账单可用的充值券(320005) */
public class BillTask extends BaseTask<BillInfo> {

    public BillTask(Context context, int code, ResultCallback<BillInfo> callback) {
        super(context, code, callback);
    }

    @Override
    protected BillInfo onData(JSONObject data) {
        return BillInfo.fromJson(data);
    }
}
