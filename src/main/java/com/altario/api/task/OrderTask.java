package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.OrderResult;

import org.json.JSONObject;

/** 订单支付状态: 支付密码支付(300004), 最近订单(300006) */
public class OrderTask extends BaseTask<OrderResult> {

    public OrderTask(Context context, int code, ResultCallback<OrderResult> callback) {
        super(context, code, callback);
    }

    @Override
    protected OrderResult onData(JSONObject data) {
        return OrderResult.fromJson(data);
    }
}
