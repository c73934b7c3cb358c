package com.altario.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表项 ViewHolder, 按名称查找并缓存子 View
 */
public class ViewHolder {
    private final View convertView;
    private final Map<String, View> views = new HashMap<>();

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, String layoutName) {
        if (convertView == null) {
            int layoutId = ResourceUtils.getId(context, layoutName, "layout");
            return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return (ViewHolder) convertView.getTag();
    }

    public View findView(String idName) {
        View view = views.get(idName);
        if (view == null) {
            view = ResourceUtils.findView(convertView, idName);
            views.put(idName, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }
}
