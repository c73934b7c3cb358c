package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.PayOrder;

import org.json.JSONObject;

/** 下单(500001): 游戏的透传信息已在请求参数里，订单结果不再用它 */
public class PayTask extends BaseTask<PayOrder> {

    public PayTask(Context context, int code, String customInfo, ResultCallback<PayOrder> callback) {
        super(context, code, callback);
    }

    @Override
    protected PayOrder onData(JSONObject data) {
        return PayOrder.fromJson(data);
    }
}
