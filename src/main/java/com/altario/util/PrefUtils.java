package com.altario.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest.xml 中 application 的 meta-data 配置
 */
public class PrefUtils {

    private static Object get(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getString(Context context, String key) {
        Object value = get(context, key);
        return value == null ? null : String.valueOf(value);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        Object value = get(context, key);
        return value == null ? def : Boolean.parseBoolean(String.valueOf(value));
    }

    public static int getInt(Context context, String key, int def) {
        Object value = get(context, key);
        return value == null ? def : Integer.parseInt(String.valueOf(value));
    }
}
