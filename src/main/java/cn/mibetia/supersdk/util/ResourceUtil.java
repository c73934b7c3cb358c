package cn.mibetia.supersdk.util;

import android.content.Context;

/** 按名称查找资源 */
public class ResourceUtil {

    /** 取字符串资源，没有该名称时返回名称本身 */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
