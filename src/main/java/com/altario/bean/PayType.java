package com.altario.bean;

import org.json.JSONObject;

import java.io.Serializable;

// 支付方式
public class PayType implements Serializable {

    private int id;
    private String name;

    public static PayType fromJson(JSONObject obj) {
        PayType type = new PayType();
        type.id = obj.optInt("id");
        type.name = obj.optString("name");
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
