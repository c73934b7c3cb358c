package com.altario.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 设备信息
 * 受权限或系统版本限制取不到的值返回空串
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfoUtil {

    /** 设备码: ANDROID_ID */
    public static String getDeviceCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId(Context context) {
        return getDeviceCode(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion(Context context) {
        return getOsVersion();
    }

    public static String getOsVersionName() {
        return getOsVersion();
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static int getOsVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /** 屏幕分辨率, 如 1080x1920 */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getConnectType(Context context) {
        return NetworkUtils.getNetworkType(context).name();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMEI(Context context) {
        try {
            return telephony(context).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            return telephony(context).getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneNumber(Context context) {
        try {
            return telephony(context).getLine1Number();
        } catch (Exception e) {
            return "";
        }
    }

    /** 崩溃日志中附带的设备信息 */
    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("DeviceCode", getDeviceCode(context));
        map.put("Manufacturer", getManufacturer());
        map.put("Model", getModel());
        map.put("OsVersion", getOsVersion());
        map.put("SdkInt", String.valueOf(getOsVersionCode()));
        map.put("Resolution", getResolution(context));
        map.put("Network", getConnectType(context));
        return map;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
