package com.altario.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.altario.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SDK 的 SharedPreferences 存取
 */
public class PrefsHelper {
    private static final String TAG = Logger.makeTag("PrefsHelper");
    private static final String NAME = "my_sdk_prefs";

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = getPrefs(context);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param def 可选默认值, 不传时为 ""
     */
    public String getString(String key, String... def) {
        return prefs.getString(key, def.length > 0 ? def[0] : "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** 读取任意基本类型的值, 不存在时返回 def */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T def) {
        Object value = prefs.getAll().get(key);
        return value == null ? def : (T) value;
    }

    @SafeVarargs
    public final <T> T get(String key, T... def) {
        return getValue(key, def.length > 0 ? def[0] : null);
    }

    /** 按值的类型保存 Boolean / Integer / Long / Float, 其余存为字符串 */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public void put(String key, Object value) {
        putValue(key, value);
    }

    /** 以 Java 序列化 + Base64 保存对象 */
    public void putObject(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            Logger.error(TAG, "putObject error: " + key, e);
        }
    }

    public Object getObject(String key) {
        String data = getString(key);
        if (data.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            Logger.error(TAG, "getObject error: " + key, e);
            return null;
        }
    }
}
