package com.altario.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 资源工具, 按名称查找资源 (名称以 my_ 开头)
 */
public class ResourceUtils {

    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(getId(context, name, "string"));
    }

    public static String getStringByName(Context context, String name) {
        return getString(context, name);
    }

    public static String getStringRes(Context context, String name) {
        return getString(context, name);
    }

    public static String getFormatString(Context context, String name, Object... args) {
        return context.getString(getId(context, name, "string"), args);
    }

    public static int getColor(Context context, String name) {
        return context.getColor(getId(context, name, "color"));
    }

    public static int getColorRes(Context context, String name) {
        return getColor(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static Drawable getDrawable(Context context, String name) {
        return context.getDrawable(getDrawableId(context, name));
    }

    public static int getAnimId(Context context, String name) {
        return getId(context, name, "anim");
    }

    public static View inflate(Context context, String layoutName, ViewGroup root) {
        return LayoutInflater.from(context).inflate(getId(context, layoutName, "layout"), root);
    }

    public static View findView(View root, String idName) {
        return root.findViewById(getId(root.getContext(), idName, "id"));
    }
}
