package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.PayListData;

import org.json.JSONObject;

/** 支付方式列表(400009) */
public class PayListTask extends BaseTask<PayListData> {

    public PayListTask(Context context, int code, ResultCallback<PayListData> callback) {
        super(context, code, callback);
    }

    @Override
    protected PayListData onData(JSONObject data) {
        return PayListData.fromJson(data);
    }
}
