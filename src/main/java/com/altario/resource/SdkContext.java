package com.altario.resource;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.altario.bean.InitData;
import com.altario.bean.TouristInfo;
import com.altario.manager.ConfigHolder;
import com.altario.manager.ConfigManager;
import com.altario.util.ActivityUtils;
import com.altario.util.ApkInstaller;
import com.altario.util.CaptureUtils;
import com.altario.util.Logger;
import com.altario.util.PrefUtils;
import com.altario.util.StringUtils;
import com.altario.util.download.DownloadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

/**
 * SDK 运行环境: 全局 Context、主线程、页面跳转, 以及由配置决定的各项开关
 */
public class SdkContext {
    private static final String TAG = Logger.makeTag("SdkContext");

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    // ---------------- 全局 Context 与线程 ----------------

    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /** 在主线程执行, 当前已是主线程时直接执行 */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** 记录游戏当前的 Activity, 用于从非 Activity 的 Context 启动页面 */
    public static void saveActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return ActivityUtils.isValid(activity);
    }

    // ---------------- 页面跳转 ----------------

    public static void launch(Context context, Class<?> clazz) {
        startActivity(context, new Intent(context, clazz));
    }

    public static void startActivityClass(Context context, Class<?> clazz) {
        launch(context, clazz);
    }

    public static void startActivityIntent(Context context, Intent intent) {
        startActivity(context, intent);
    }

    /** context 不是 Activity 时改用记录的 Activity, 都没有则以新任务启动 */
    public static void startActivity(Context context, Intent intent) {
        Activity activity = context instanceof Activity ? (Activity) context : currentActivity.get();
        if (ActivityUtils.isValid(activity)) {
            startIntent(activity, intent, false);
        } else {
            startIntent(context, intent, true);
        }
    }

    public static void startIntent(Context context, Intent intent, boolean newTask) {
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "startIntent error: " + intent, e);
        }
    }

    public static void openUrl(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void downloadFile(Context context, String url) {
        openUrl(context, url);
    }

    /** 下载 apk 到下载目录, 完成后打开安装 */
    public static void downloadApk(final Context context, String url) {
        DownloadManager.download(url, new File(ConfigHolder.StoragePaths.PATH_DOWNLOAD),
                new DownloadManager.DownloadCallback() {
                    @Override
                    public void onDownloadFinished(boolean success, File saveFile, long contentLen) {
                        if (success) {
                            ApkInstaller.install(context.getApplicationContext(), saveFile);
                        }
                    }
                });
    }

    public static void dial(Context context, String phone) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void copyToClipboard(Context context, String text, String toast) {
        StringUtils.copyText(context, "text", text);
        CaptureUtils.showToast(context, toast);
    }

    // ---------------- 版本与设备标识 ----------------

    public static String getSdkVersion(Context context) {
        return ConfigHolder.Version.SDK_VERSION_NAME;
    }

    public static String getVersionName(Context context) {
        return getSdkVersion(context);
    }

    public static void saveDeviceId(Context context, String deviceId) {
        PrefsHelper.getInstance(context).putString(ConfigHolder.NetConfig.OAID_KEY, deviceId);
    }

    public static String getOAID(Context context) {
        return PrefsHelper.getInstance(context).getString(ConfigHolder.NetConfig.OAID_KEY);
    }

    /** 游戏在 meta-data 中配置的 OAID */
    public static String getOaidOverride(Context context) {
        return PrefUtils.getString(context, ConfigHolder.NetConfig.OAID_KEY);
    }

    /** 游戏在 assets 的包 ID 文件中指定的包 ID, 没有时为 null */
    public static String getPacketIdOverride(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(ConfigHolder.NetConfig.FILE_NAME_PACKET_ID)))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAssistAppPackageName(Context context) {
        return ConfigHolder.NetConfig.ASSIST_APP_PACKAGE_NAME;
    }

    /** 设备是否已激活 */
    public static boolean isActivated(Context context) {
        Object value = PrefsHelper.getInstance(context).get(ConfigHolder.StorageKeys.ACCOUNT_STATE);
        return "true".equals(String.valueOf(value)) || "1".equals(String.valueOf(value));
    }

    // ---------------- 开关 ----------------

    /** 没有强制登录的配置, 总是先尝试自动登录 */
    public static boolean isForceLogin() {
        return false;
    }

    /** 没有关闭账号缓存的配置 */
    public static boolean isAccountCacheDisabled() {
        return false;
    }

    public static boolean isNewUi(Context context) {
        return true;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** SDK 自己的页面（com.altario.activity 下；示例游戏在 com.altario.example 下，不算） */
    public static boolean isSdkActivity(Activity activity) {
        return activity.getClass().getName().startsWith("com.altario.activity.");
    }

    /** 悬浮窗只显示在游戏的页面上 */
    public static boolean canShowFloat(Activity activity) {
        return isActivityAlive(activity) && !isSdkActivity(activity);
    }

    /** 服务器配置了礼包列表时有礼包 */
    public static boolean isGiftEnabled(Context context) {
        InitData initData = ConfigManager.getInstance().getInitData(context);
        return initData != null && !StringUtils.isEmpty(initData.getPacketListId());
    }

    public static boolean isGiftAvailable(Context context) {
        return isGiftEnabled(context);
    }

    /** 服务器的注册方式为游客注册(2)时开放游客 */
    public static boolean isTouristEnabled(Context context) {
        InitData initData = ConfigManager.getInstance().getInitData(context);
        return initData != null && initData.getRegisterType() == 2;
    }

    public static boolean isTouristLoginEnabled(Context context) {
        return isTouristEnabled(context);
    }

    /** 本机已有游客账号 */
    public static boolean hasTouristAccount(Context context) {
        return TouristInfo.loadLocal(context) != null;
    }

    /** 每台设备只能有一个游客账号, 已有时不再提供游客入口 */
    public static boolean isTouristRestricted(Context context) {
        return hasTouristAccount(context);
    }

    public static boolean isTouristLoginHidden(Context context) {
        return isTouristRestricted(context);
    }

    /** 实名认证通过后, 同步本机游客账号的认证状态 */
    public static void setVerified(Context context, boolean verified) {
        TouristInfo info = TouristInfo.loadLocal(context);
        if (info != null) {
            info.setVerified(verified);
            TouristInfo.saveLocal(context, info);
        }
    }
}
