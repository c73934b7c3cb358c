package com.altario.floating;

import java.util.List;

/**
 * 查询悬浮球资源的结果：下拉项与状态
 */
public class FloatResponse {
    private final List<FloatItem> items;
    private final FloatItemList status;

    public FloatResponse(List<FloatItem> items, FloatItemList status) {
        this.items = items;
        this.status = status;
    }

    public List<FloatItem> getItems() {
        return items;
    }

    public FloatItemList getStatus() {
        return status;
    }

    /** 本地查询不带图标，为 null 时沿用本地图标 */
    public FloatIcons getIcons() {
        return null;
    }
}
