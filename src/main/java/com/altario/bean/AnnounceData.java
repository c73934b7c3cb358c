package com.altario.bean;

import org.json.JSONObject;

// 公告
public class AnnounceData {

    private String noticeId;
    private String type;
    private String url;

    public static AnnounceData fromJson(JSONObject obj) {
        AnnounceData data = new AnnounceData();
        data.noticeId = obj.optString("noticeid");
        data.type = obj.optString("type");
        data.url = obj.optString("url");
        return data;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
