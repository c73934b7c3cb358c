package com.altario.bean;

import org.json.JSONObject;

// 下单结果
public class PayOrder {

    private String orderId;
    private String url;// 网页支付地址
    private String payData;// 调起支付的参数
    private String extraData;// 网页支付完成后跳转的地址
    private String method;

    public static PayOrder fromJson(JSONObject obj) {
        PayOrder order = new PayOrder();
        order.orderId = obj.optString("ordernum");
        order.url = obj.optString("url");
        order.payData = obj.optString("paydata");
        order.method = obj.optString("method");
        order.extraData = obj.optString("returnurl");
        return order;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUrl() {
        return url;
    }

    public String getPayData() {
        return payData;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getMethod() {
        return method;
    }
}
