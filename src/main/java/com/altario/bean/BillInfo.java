package com.altario.bean;

import org.json.JSONObject;

// 一笔账单可用的充值券
public class BillInfo {

    private String cids;// 可用充值券ID, 逗号分隔
    private int deduct;// 充值券可抵扣的金额(分)

    public static BillInfo fromJson(JSONObject obj) {
        BillInfo info = new BillInfo();
        info.cids = obj.optString("cids");
        info.deduct = obj.optInt("deduct");
        return info;
    }

    public String getCids() {
        return cids;
    }

    public int getDeduct() {
        return deduct;
    }

    @Override
    public String toString() {
        return "BillInfo{" +
                "cids='" + cids + '\'' +
                ", deduct=" + deduct +
                '}';
    }
}
