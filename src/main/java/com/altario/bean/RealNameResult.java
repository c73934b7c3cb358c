package com.altario.bean;

import org.json.JSONObject;

// 实名认证结果
public class RealNameResult {

    private String birthday;

    public static RealNameResult fromJson(JSONObject obj) {
        RealNameResult result = new RealNameResult();
        result.birthday = obj.optString("birthday");
        return result;
    }

    public String getBirthday() {
        return birthday;
    }
}
