package com.altario.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// 服务器开放的支付方式列表
public class PayListData {

    private final List<PayType> payTypes = new ArrayList<>();

    public static PayListData fromJson(JSONObject obj) {
        PayListData data = new PayListData();
        JSONArray list = obj.optJSONArray("paylist");
        for (int i = 0; list != null && i < list.length(); i++) {
            data.payTypes.add(PayType.fromJson(list.optJSONObject(i)));
        }
        return data;
    }

    public List<PayType> getPayTypes() {
        return payTypes;
    }
}
