/*
 * Keeps a guest account's username, password and verified flag, and persists them between runs as
 * encrypted JSON. saveLocal serializes with toJson, encrypts with the key from init data and
 * writes the ciphertext to preferences. When storage permission is granted, it also writes the
 * ciphertext to a file under the shared storage root. loadLocal reads preferences first, falls
 * back to that file, and then decrypts and parses with fromJson. createFromAccount builds a fresh
 * record from a new guest account, and isUsernameMatch compares a name against the stored record.
 */
package com.altario.bean;

import android.content.Context;
import android.text.TextUtils;

import com.altario.manager.AccountManager;
import com.altario.manager.ConfigHolder;
import com.altario.manager.ConfigManager;
import com.altario.resource.PrefsHelper;
import com.altario.util.CipherUtils;
import com.altario.util.FileUtils;
import com.altario.util.JsonUtils;
import com.altario.util.Logger;
import com.altario.util.permission.PermissionUtils;

import java.io.File;

import org.json.JSONObject;

public class TouristInfo {

    private static final String TAG = Logger.createTag("TouristInfo");

    /**
     * toJson and fromJson share these keys, so stored ciphertext can be parsed only while they
     * stay the same.
     */
    private static final String KEY_USERNAME = "Username";
    private static final String KEY_PASSWORD = "Psw";
    private static final String KEY_VERIFY_STATE = "VerifyState";

    private String username;
    private String psw;
    private boolean isVerified;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    @Override
    public String toString() {
        return "TouristInfo{" +
                "username='" + username + '\'' +
                ", psw='" + psw + '\'' +
                ", isVerified=" + isVerified +
                '}';
    }

    /**
     * Returns an empty string instead of throwing when building the JSON fails.
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(KEY_USERNAME, this.username);
            obj.put(KEY_PASSWORD, this.psw);
            obj.put(KEY_VERIFY_STATE, this.isVerified);
            return obj.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object, so callers get
     * null for every kind of failure.
     */
    public static TouristInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            TouristInfo info = new TouristInfo();
            JSONObject obj = new JSONObject(json);
            info.setUsername(JsonUtils.getString(obj, KEY_USERNAME));
            info.setPsw(JsonUtils.getString(obj, KEY_PASSWORD));
            info.setVerified(JsonUtils.getBoolean(obj, KEY_VERIFY_STATE));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    // 先读SharedPreferences，读不到再读外部存储文件
    public static TouristInfo loadLocal(Context context) {
        // The key is an empty string when there is no context or no encryption key in init data,
        // and both reads below use it as it is.
        String key = getCipherKey(context);

        String tags = null;
        try {
            // A failure to read or decrypt is logged and leaves tags null, which sends control to
            // the file fallback below.
            String ciphertext = PrefsHelper.getInstance(context).getString("TouristInfo");
            tags = CipherUtils.decrypt(ciphertext, key);
        } catch (Exception e) {
            Logger.error(TAG, "getLocalTouristInfo error from sp: ", e);
        }

        // Falls back to the file when the preferences value is missing, fails to decrypt, or
        // decrypts to empty text.
        if (TextUtils.isEmpty(tags)) {
            try {
                String tagsCiphertext = FileUtils.readFile(context, getTouristFile(context));
                tags = CipherUtils.decrypt(tagsCiphertext, key);
            } catch (Exception e) {
                Logger.error(TAG, "getLocalTouristInfo error from file: ", e);
            }
        }

        // When both sources fail, tags is null or empty, and fromJson turns that into a null
        // result.
        return fromJson(tags);
    }

    /**
     * Returns early for null info, and also when encryption throws or yields empty text, so a
     * failed save leaves both stores as they were.
     */
    public static void saveLocal(Context context, TouristInfo info) {
        if (info == null) {
            return;
        }

        String key = getCipherKey(context);
        String ciphertext = null;
        try {
            ciphertext = CipherUtils.encrypt(info.toJson(), key);
        } catch (Exception e) {
            Logger.error(TAG, "saveTouristInfo: error: ", e);
        }
        if (TextUtils.isEmpty(ciphertext)) {
            return;
        }
        // Preferences are written on every successful encryption; the file copy is written only
        // when storage permission is granted.
        PrefsHelper.getInstance(context).putString("TouristInfo", ciphertext);

        if (PermissionUtils.hasStoragePermission(context)) {
            FileUtils.writeFile(getTouristFile(context).getAbsolutePath(), ciphertext);
        }
    }

    private static File getTouristFile(Context context) {
        // Debug and release builds use different file names in the same directory, for example
        // ROOT_DIR/app_data/<package>/ta.bin for release and taDebug.bin for debug.
        boolean isDebug = ConfigManager.getInstance().getGlobalData(context).isDebug();
        return new File(ConfigHolder.StoragePaths.ROOT_DIR
                + File.separator + "app_data"
                + File.separator + context.getPackageName()
                + File.separator + (isDebug ? "taDebug.bin" : "ta.bin"));
    }

    /**
     * Never returns null: a missing context, missing init data or empty encryption key all give an
     * empty string.
     */
    private static String getCipherKey(Context context) {
        if (context == null) {
            return "";
        }
        InitData initData = ConfigManager.getInstance().getInitData(context);
        if (initData == null || TextUtils.isEmpty(initData.getEncryptKey())) {
            return "";
        }
        return initData.getEncryptKey();
    }

    /**
     * The new record always starts unverified and is not saved here; saveLocal must be called to
     * persist it.
     */
    public static TouristInfo createFromAccount(Context ctx) {
        Account account = AccountManager.createGuestAccount();
        TouristInfo touristInfo = new TouristInfo();
        touristInfo.setUsername(account.getUsername());
        touristInfo.setPsw(account.getPsw());
        touristInfo.setVerified(false);
        return touristInfo;
    }

    /**
     * Each call reloads and decrypts the stored record. It returns false for an empty name, when
     * nothing can be loaded, or when the names differ.
     */
    public static boolean isUsernameMatch(Context ctx, String username) {
        if (TextUtils.isEmpty(username)) {
            return false;
        }

        TouristInfo info = loadLocal(ctx);
        if (info == null) {
            return false;
        }
        return TextUtils.equals(username, info.getUsername());
    }
}
