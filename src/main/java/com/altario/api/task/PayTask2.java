package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.PayOrder;

import org.json.JSONObject;

/** 下单(500001): 订单带上游戏的透传信息 */
public class PayTask2 extends BaseTask<PayOrder> {

    private final String customInfo;

    public PayTask2(Context context, int code, String customInfo, ResultCallback<PayOrder> callback) {
        super(context, code, callback);
        this.customInfo = customInfo;
    }

    @Override
    protected PayOrder onData(JSONObject data) {
        return PayOrder.fromJson(data, customInfo);
    }
}
