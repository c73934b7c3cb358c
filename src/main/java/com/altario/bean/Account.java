package com.altario.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存的登录账号
 */
public class Account {

    private String username;
    private String password;
    private String token;
    private int type;// 1: 密码登录; 2: 令牌登录

    public Account(String username, String password, String token, int type) {
        this.username = username;
        this.password = password;
        this.token = token;
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPsw() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("username", username);
        obj.put("password", password);
        obj.put("token", token);
        obj.put("type", type);
        return obj;
    }

    public static Account fromJson(JSONObject obj) {
        return new Account(obj.optString("username"), obj.optString("password"),
                obj.optString("token"), obj.optInt("type"));
    }
}
