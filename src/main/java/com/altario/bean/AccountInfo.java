package com.altario.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// 账号的充值记录
public class AccountInfo {

    private final ArrayList<PayRecord> payRecords = new ArrayList<>();

    public static AccountInfo fromJson(JSONObject obj) {
        AccountInfo info = new AccountInfo();
        JSONArray records = obj.optJSONArray("records");
        for (int i = 0; records != null && i < records.length(); i++) {
            info.payRecords.add(PayRecord.fromJson(records.optJSONObject(i)));
        }
        return info;
    }

    public List<PayRecord> getPayRecords() {
        return payRecords;
    }
}
