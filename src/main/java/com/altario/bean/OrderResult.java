package com.altario.bean;

import org.json.JSONObject;

// 订单支付状态
public class OrderResult {

    private String orderNum;
    private int status;// 0: 未支付; 1: 已支付
    private int unpaid;// 未付金额(分)

    public static OrderResult fromJson(JSONObject obj) {
        OrderResult result = new OrderResult();
        result.orderNum = obj.optString("ordernum");
        result.status = obj.optInt("status");
        result.unpaid = obj.optInt("unpaid");
        return result;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "OrderResult{" +
                "orderNum='" + orderNum + '\'' +
                ", status=" + status +
                ", unpaid=" + unpaid +
                '}';
    }
}
