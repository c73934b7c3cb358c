package com.altario.bean;

import org.json.JSONObject;

// 手机号验证码注册的结果: 新账号, 之后设置密码登录
public class CaptchaResult {

    private long userId;
    private String username;

    public static CaptchaResult fromJson(JSONObject obj) {
        CaptchaResult result = new CaptchaResult();
        result.userId = obj.optLong("userid");
        result.username = obj.optString("username");
        return result;
    }

    public long getToken() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
