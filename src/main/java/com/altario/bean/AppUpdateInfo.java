package com.altario.bean;

import org.json.JSONObject;

// 广告位/新版本信息
public class AppUpdateInfo {

    private String title;
    private String content;
    private String url;

    public static AppUpdateInfo fromJson(JSONObject obj) {
        AppUpdateInfo info = new AppUpdateInfo();
        info.title = obj.optString("title");
        info.content = obj.optString("content");
        info.url = obj.optString("url");
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
