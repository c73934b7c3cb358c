/*
 * Static helpers for reading app resources and packaging data: the status bar height from system
 * dimensions, text and properties files from assets, manifest meta-data values, and the first
 * META-INF entry of the installed APK that matches a name prefix. The reading helpers log failures
 * and return null instead of throwing, so callers must check for null.
 */
package com.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.smart.notchlib.NotchScreenManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtil {
    /**
     * 获取解析状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own status_bar_height dimension by name in the android package
        // and returns it as whole pixels for the current density.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static void fixFullScreen(Activity act) {
        // Passes this Activity to the NotchScreenManager singleton so it can set the notch display
        // mode.
        NotchScreenManager.getInstance().setDisplayInNotch(act);
    }

    /**
     * 读取Assets资源里的文件
     */
    public static String getAssetConfigs(Context context, String fileName) {
        // Returns the asset's text with its line breaks dropped, or null if opening or reading
        // fails; both readers are closed in finally whether or not the read succeeded.
        BufferedReader bufReader = null;
        InputStreamReader inputReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            inputReader = new InputStreamReader(assetManager.open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder result = new StringBuilder();
            // readLine strips line terminators, so an asset holding "a=1\nb=2" comes back as
            // "a=1b=2"; content spread over several lines is joined directly.
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取assets下属性文件的内容
     *
     * @param assetPath assets下的文件路径
     */
    public static Map<String, String> getAssetPropConfig(Context context, String assetPath) {
        // try-with-resources closes the asset stream. A missing file or a malformed escape logs
        // the error and yields null, not an empty map.
        try (InputStream inputStream = context.getAssets().open(assetPath)) {
            Properties properties = new Properties();
            properties.load(inputStream);
            Map<String, String> map = new HashMap<>();
            Set<Map.Entry<Object, Object>> entrySet = properties.entrySet();
            for (Map.Entry<Object, Object> entry : entrySet) {
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                // Keys and values are trimmed after loading, so two keys that differ only in
                // surrounding spaces collapse into one. The value kept is the first one met in the
                // Properties iteration order, which is unspecified.
                if (!map.containsKey(key)) {
                    map.put(key, value);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMetaData(Context context, String key) {
        // Concatenating with "" turns any meta-data type into text, so an integer value 12345
        // comes back as "12345". A missing key or a failed package lookup returns null.
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                if (appInfo.metaData.containsKey(key)) {
                    return "" + appInfo.metaData.get(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMetaInfoContent(Context context, String path) {
        // Opens the installed APK file itself as a zip archive, because META-INF entries are not
        // reachable through assets. Returns the UTF-8 text of the first entry whose name begins
        // with META-INF/ followed by path, or null when nothing matches or the read fails.
        String apkPath = context.getApplicationInfo().sourceDir;
        String metaPath = "META-INF/" + path;
        InputStream is = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // This is a prefix test, not an equality test: a path of "chan" also matches
                // META-INF/channel.txt, and the first such entry in zip order wins.
                if (entryName.startsWith(metaPath)) {
                    //META-INF目录下第一个匹配的文件
                    ByteArrayOutputStream out = null;
                    try {
                        out = new ByteArrayOutputStream();
                        is = zipFile.getInputStream(entry);
                        byte[] buffer = new byte[1024];
                        int nRead = 0;
                        while ((nRead = is.read(buffer)) != -1) {
                            out.write(buffer, 0, nRead);
                            out.flush();
                        }
                        return out.toString("utf-8");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reached only when reading the matched entry failed; the scan stops instead
                    // of trying later matches, and null is returned.
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
