/*
 * Collects device, telephony and network facts as strings: phone number, carrier, model and brand,
 * OS and app versions, local IPv4 address, IMEI/MEID, Wi-Fi MAC and the current network
 * generation. getIMEI and getMacAddress pick one of several private readers by the running API
 * level, and getIMEI then reduces the readers' maps to a single id. Most readers swallow
 * exceptions, for example a missing permission, and fall back to a sentinel. The sentinel differs
 * per method (the text "null", an empty string, ERROR_MAC_STR or a null reference), so callers
 * must know which one each method returns.
 */
package com.smart.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DeviceUtil {
    /**
     * Default result of the MAC readers when reading fails, and of getMacFromHardware when no
     * wlan0 interface is found.
     */
    public static final String ERROR_MAC_STR = "02:00:00:00:00:00";

    /**
     * Possible results of getNetworkType. NETWORK_OTHER is the empty string, which is also
     * returned when there is no usable network, so the two cases cannot be told apart.
     */
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_5G = "5G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_OTHER = "";

    /**
     * 获取手机号码
     *
     * @return 手机号码
     */
    public static String getPhoneNum(Context context) {
        // If getLine1Number returns null or empty, or throws, the result is the four-letter text
        // "null", not a null reference.
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNum = null;
        try {
            phoneNum = telMgr.getLine1Number();
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(phoneNum) ? "null" : phoneNum;
    }

    /**
     * 获取运营商
     *
     * @return 运营商名称
     */
    public static String getCarriers(Context context) {
        // Maps the subscriber id prefix to a carrier name, with three outcomes: null when the id
        // is null, empty or its read throws; the text "null" when an id exists but matches none of
        // the listed prefixes; otherwise the matched name.
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String carriers = null;
        try {
            String operator = telMgr.getSubscriberId();
            if (operator != null && !operator.equals("")) {
                if (operator.startsWith("46000") || operator.startsWith("46002")) {
                    carriers = "中国移动";
                } else if (operator.startsWith("46001")) {
                    carriers = "中国联通";
                } else if (operator.startsWith("46003")) {
                    carriers = "中国电信";
                }
                if (TextUtils.isEmpty(carriers)) {
                    carriers = "null";
                }
            }
        } catch (Exception e) {
        }
        return carriers;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        // An empty or missing model becomes the text "null", so getPhoneModel never contains a
        // null reference.
        if (TextUtils.isEmpty(Build.MODEL)) {
            return "null";
        }
        return Build.MODEL;
    }

    /**
     * 获取品牌
     */
    public static String getBrand() {
        if (TextUtils.isEmpty(Build.BRAND)) {
            return "null";
        }
        return Build.BRAND;
    }

    /**
     * 获取手机品牌
     */
    public static String getPhoneModel() {
        // Joins brand and model with one space, so brand "Acme" and model "X1" give "Acme X1";
        // either part may be the text "null".
        return getBrand() + " " + getModel();
    }

    /**
     * 获取安卓版本名
     */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取安卓版本code
     */
    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取应用版本名
     */
    public static String getAppVersionName(Context context) {
        // Returns "" only when the lookup of the app's own package throws NameNotFoundException;
        // otherwise the manifest versionName is passed through as it is.
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersionName;
    }

    /**
     * 获取应用版本code
     */
    public static int getAppVersionCode(Context context) {
        // A result of 0 means the package lookup threw; otherwise this is the manifest's int
        // version code.
        int appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersionCode;
    }

    public static String getHostIP() {
        // Walks every network interface and returns the first address that is neither IPv6 nor the
        // literal 127.0.0.1. Returns null if there is none or the enumeration throws. The outer
        // loop tests hostIp, so the scan ends at the first hit.
        String hostIp = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (hostIp == null && interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress netAddress = addresses.nextElement();
                    // Only the exact IPv4 loopback text is skipped; other loopback or link-local
                    // IPv4 addresses can still be returned.
                    if (netAddress instanceof Inet6Address || "127.0.0.1".equals(netAddress.getHostAddress())) {
                        continue;
                    } else {
                        hostIp = netAddress.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {

        }
        return hostIp;
    }

    private static boolean isNumeric(String str) {
        // The * quantifier also accepts the empty string, but the only caller checks for empty
        // first; an id containing letters, such as "A1000012345678", fails the test.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    //6.0以下
    private static Map<String, String> getImeiOrMeid(Context context) {
        // Below API 23, getDeviceId yields a single id. It is stored as imei1 when it is all
        // digits and as meid otherwise; the map stays empty if the id is empty or the call throws.
        Map<String, String> deviceIds = new HashMap<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            String deviceId = tm.getDeviceId();

            if (!TextUtils.isEmpty(deviceId)) {
                if (isNumeric(deviceId)) {
                    deviceIds.put("imei1", deviceId);
                } else {
                    deviceIds.put("meid", deviceId);
                }
            }
        } catch (Exception e) {
        }

        return deviceIds;
    }

    //6.0以上，8.0以下
    private static Map<String, String> getImeiAndMeid(Context context) {
        Map<String, String> deviceIds = new HashMap<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Method get;
        try {
            // Calls the non-public SystemProperties.get(key, default) through reflection. If the
            // lookup or an invoke fails, the map keeps only the entries put before the failure.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            get = systemProperties.getMethod("get", String.class, String.class);
            String imeiStr = (String) get.invoke(null, "ril.gsm.imei", "");
            String meidStr = (String) get.invoke(null, "ril.cdma.meid", "");

            // meid is stored even when the property is empty, but checkImeiOrMeid treats an empty
            // value as absent.
            deviceIds.put("meid", meidStr);

            if (!TextUtils.isEmpty(imeiStr)) {
                // When the property holds two ids separated by a comma, "A,B" gives imei1 A and
                // imei2 B. A single "A" gives imei1 A, and imei2 is read from slot 1. A value of
                // just "," splits into an empty array, because trailing empty strings are dropped,
                // and falls through to the per-slot reads.
                String[] split = imeiStr.split(",");
                if (split != null && split.length > 0) {
                    deviceIds.put("imei1", split[0]);
                    if (split.length > 1) {
                        deviceIds.put("imei2", split[1]);
                    } else {
                        deviceIds.put("imei2", tm.getDeviceId(1));
                    }
                } else {
                    deviceIds.put("imei1", tm.getDeviceId(0));
                    deviceIds.put("imei2", tm.getDeviceId(1));
                }
            } else {
                // With an empty property, both slots are read directly from TelephonyManager.
                deviceIds.put("imei1", tm.getDeviceId(0));
                deviceIds.put("imei2", tm.getDeviceId(1));
            }
        } catch (Exception e) {
        }

        return deviceIds;

    }

    //8.0以上
    private static Map<String, String> getIMEIStatus(Context context) {
        Map<String, String> deviceIds = new HashMap<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // From API 26 the ids are read per slot through getImei and getMeid. The puts run in
            // order, so if a later call throws, the ids stored before it stay in the map.
            String imei1 = tm.getImei(0);
            deviceIds.put("imei1", imei1);

            String imei2 = tm.getImei(1);
            deviceIds.put("imei2", imei2);

            String meid = tm.getMeid();
            deviceIds.put("meid", meid);

        } catch (Exception e) {
        }

        return deviceIds;
    }

    private static String checkImeiOrMeid(Map<String, String> map) {
        // Returns the first non-empty id in the fixed priority imei1, imei2, meid. An empty imei1
        // with a set imei2 yields imei2, and all empty yields "".
        if (map != null) {
            String imei1 = map.get("imei1");
            if (!TextUtils.isEmpty(imei1)) {
                return imei1;
            }

            String imei2 = map.get("imei2");
            if (!TextUtils.isEmpty(imei2)) {
                return imei2;
            }

            String meid = map.get("meid");
            if (!TextUtils.isEmpty(meid)) {
                return meid;
            }
        }
        return "";
    }

    /**
     * 获取IMEI或MEID
     */
    public static String getIMEI(Context context) {
        Map<String, String> map;
        // Picks the reader by API level: below 23, the single device id; from 23 to 25, the system
        // properties with per-slot fallback; from 26 up, getImei and getMeid. Every path ends in
        // "" when nothing is found.
        if (Build.VERSION.SDK_INT < 23) {
            map = getImeiOrMeid(context);
        } else if (Build.VERSION.SDK_INT < 26) {
            map = getImeiAndMeid(context);
        } else {
            map = getIMEIStatus(context);
        }
        return checkImeiOrMeid(map);
    }


    private static String getLocalMac(Context context) {
        String macAdd = ERROR_MAC_STR;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            // ERROR_MAC_STR is kept only if the call throws; otherwise the value WifiManager
            // reports is returned as it is, which may be null.
            macAdd = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }
        return macAdd;
    }

    private static String getMacFromFile() {
        String wifiAdd = ERROR_MAC_STR;
        // Reads the first line of the wlan0 address file under sysfs. A missing or unreadable file
        // keeps ERROR_MAC_STR, and an empty file gives null.
        try (BufferedReader br = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            wifiAdd = br.readLine();
        } catch (IOException e) {
        }
        return wifiAdd;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 (case-insensitive) is examined; if none exists,
                // the method ends with ERROR_MAC_STR.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                // An interface without a readable hardware address yields "" rather than
                // ERROR_MAC_STR.
                if (macBytes == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is written as two upper-case hex digits plus a colon, and
                    // Formatter renders a negative byte as unsigned, so -1 gives "FF". The
                    // trailing colon is removed next, so bytes 0x0A, 0x1B yield "0A:1B".
                    mac.append(String.format("%02X:", b));
                }
                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
        }
        return ERROR_MAC_STR;
    }

    public static String getMacAddress(Context context) {
        String macAddress;
        // Below API 23 the value comes from WifiManager, on API 23 exactly from the sysfs file,
        // and from API 24 on from the network interface bytes.
        if (Build.VERSION.SDK_INT < 23) {
            macAddress = getLocalMac(context);
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
            macAddress = getMacFromFile();
        } else if (Build.VERSION.SDK_INT >= 24) {
            macAddress = getMacFromHardware();
        } else {
            macAddress = "";
        }
        return macAddress;
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getNetworkType(Context context) {
        String netType = "";
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns "" whenever the connectivity or telephony service is missing, or when there is
        // no available active network.
        if (connectManager == null) {
            return netType;
        }

        NetworkInfo info = connectManager.getActiveNetworkInfo();
        // 注意一：
        // NetworkInfo 为空或者不可用时返回空字符串.
        if (info == null || !info.isAvailable()) {
            return netType;
        }

        // Wi-Fi is checked by its own state, not by the active network's type, so a connected or
        // connecting Wi-Fi reports "wifi" even if the active network is mobile.
        NetworkInfo network = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (network != null) {
            // 注意二：
            // 获取NetworkInfo对象
            NetworkInfo.State state = network.getState();
            if (state != null) {
                // 注意三：
                // 判断是否正在使用WIFI网络
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    netType = NETWORK_WIFI;
                    return netType;
                }
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return netType;
        }

        // Reached only when Wi-Fi is neither connected nor connecting; the mobile radio type is
        // read even if the active network is of another kind.
        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {
            // 注意四：
            // 中国移动 联通 电信 三种3G制式
            case TelephonyManager.NETWORK_TYPE_GPRS:
                netType = NETWORK_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                netType = NETWORK_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                netType = NETWORK_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                netType = NETWORK_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                netType = NETWORK_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 19: // LTE_CA（隐藏常量）
                // 注意五：
                // LTE是3g到4g的过渡，是3.9G的全球标准
                netType = NETWORK_4G;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                netType = NETWORK_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                // 注意六：
                // NR是5G。
                netType = NETWORK_5G;
                break;
            // UNKNOWN and every code not listed above fall through to NETWORK_OTHER, which is the
            // empty string.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // 注意七：
                // 未知的网络。
            default:
                netType = NETWORK_OTHER;
                break;
        }

        return netType;
    }
}
