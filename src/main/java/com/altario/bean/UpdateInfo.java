/*
 * Pairs a version code with a path and converts the pair to and from compact JSON text under the
 * keys VersionCode and Path. Both conversions log a failure and return null instead of throwing.
 */
package com.altario.bean;

import android.text.TextUtils;

import com.altario.util.JsonUtils;
import com.altario.util.Logger;

import org.json.JSONObject;

public class UpdateInfo {

    public static final String TAG = Logger.createTag("UpdateInfo");

    private static final String KEY_VERSION_CODE = "VersionCode";
    private static final String KEY_PATH = "Path";

    private long versionCode;
    private String path;

    public UpdateInfo(long versionCode, String path) {
        this.versionCode = versionCode;
        this.path = path;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "versionCode=" + versionCode +
                ", path='" + path + '\'' +
                '}';
    }

    /**
     * Returns null rather than an empty string on failure, so callers must check the result before
     * storing or sending it.
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            // Stored as a long, so version codes beyond the int range keep their value in the
            // JSON.
            obj.put(KEY_VERSION_CODE, this.versionCode);
            obj.put(KEY_PATH, this.path);
            return obj.toString();
        } catch (Exception e) {
            Logger.error(TAG, "toJsonStr error: ", e);
        }
        return null;
    }

    /**
     * Returns null for null or empty text and for text that does not parse as a JSON object. How a
     * missing key is read is decided by JsonUtils.
     */
    public static UpdateInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            long versionCode = JsonUtils.getLong(obj, KEY_VERSION_CODE);
            String path = JsonUtils.getString(obj, KEY_PATH);
            return new UpdateInfo(versionCode, path);
        } catch (Exception e) {
            Logger.error(TAG, "fromJsonStr error: ", e);
        }
        return null;
    }
}
