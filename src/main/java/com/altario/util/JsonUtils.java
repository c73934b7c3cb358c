package com.altario.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON 读取工具, 缺失的字段返回默认值
 */
public class JsonUtils {

    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json.optLong(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json.optBoolean(key);
    }

    public static String toJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
