/*
 * Drives installation of an assist app and keeps one static flag. installApp checks whether the
 * assist app is installed at an acceptable version and requests storage permission when the
 * manifest needs it. It then fetches download details through SdkApi, shows a download dialog and
 * hands the file to InstallManager. fetchServerTime wraps a server-time request the same way,
 * showing the FloatWindowManager loading view until a reply. Results are posted to listeners on
 * the UI thread. ActivityFlags reads the flag and hides the float tip while it is true.
 */
package com.altario.manager;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.altario.api.ResultCallback;
import com.altario.api.SdkApi;
import com.altario.bean.AppUpdateInfo;
import com.altario.callback.DownloadCallback;
import com.altario.resource.FloatWindowManager;
import com.altario.resource.InstallManager;
import com.altario.resource.SdkContext;
import com.altario.open.SimpleCallback;
import com.altario.util.ApkInstaller;
import com.altario.util.CaptureUtils;
import com.altario.util.Logger;
import com.altario.util.ManifestUtil;
import com.altario.util.ResourceUtils;
import com.altario.view.DownloadAppDialog;

import java.io.File;

/**
 * 辅助应用安装管理器
 * 处理辅助应用的检查、下载与安装
 */
public class ExitFlagManager {

    /** 日志标签 */
    private static final String TAG = Logger.makeTag("EwAppManager");

    /** 状态标志 */
    private static boolean flag = false;

    public static boolean getFlag(){
        return flag;
    }

    public static void setFlag(boolean var){
        flag = var;
    }

    /**
     * 请求服务器数据，请求期间显示加载框
     *
     * @param context  上下文
     * @param cb 回调
     */
    public static void fetchServerTime(final Activity context, final ResultCallback<String> cb) {
        // Shown before the request and hidden in both onSuccess and onError, so every reply closes
        // it.
        FloatWindowManager.getInstance().show(context);

        SdkApi.getServerTime(context, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handleResult(result);
            }

            public void handleResult(final String result) {
                FloatWindowManager.getInstance().hide();

                if (cb != null) {
                    // The caller's callback is posted to the UI thread. A null cb just skips the
                    // post, and the loading view is still hidden.
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(result);
                        }
                    });
                }
            }

            @Override
            public void onError(final int resultCode, final String msg) {
                FloatWindowManager.getInstance().hide();

                if (cb != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(resultCode, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 安装或下载最新辅助应用
     *
     * @param activity 当前Activity
     * @param requestCode 处理流程
     * @param listener    安装/下载完成监听器
     */
    public static void installApp(final Activity activity, final int requestCode, final InstallManager.InstallListener listener) {

        boolean isAppExist = false;

        String packageName = SdkContext.getAssistAppPackageName(activity);

        // An empty package name counts as not installed. isAppExist then stays false, so the
        // dialog shows the server title rather than an upgrade prompt.
        if (!TextUtils.isEmpty(packageName) && ApkInstaller.isInstalled(activity, packageName)) {
            PackageInfo appInfo = ApkInstaller.getPackageInfo(activity, packageName);

            Logger.d(TAG, "installApp: appInfo: " + appInfo);

            // 无法获取包信息或版本已满足要求时直接回调成功
            if (appInfo == null || appInfo.versionCode >= ConfigHolder.NetConfig.MIN_ASSIST_APP_VERSION_CODE) {
                // Missing package info, or a versionCode at or above 4100, succeeds at once with
                // the package name. For example, 4100 passes and 4099 falls through as an upgrade.
                notifySuccess(listener, packageName);
                return;
            }
            isAppExist = true;
        }

        if (ManifestUtil.needStoragePermission(activity)) {
            // Copied into a final local because the anonymous callback below can only capture
            // effectively final variables, and isAppExist is reassigned above.
            final boolean finalIsAppExist = isAppExist;
            PermissionRequester.requestStoragePermissionWithTips(activity, false, true, false, new SimpleCallback<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    onResult(result);
                }

                public void onResult(Boolean isGranted) {
                    // A denied request ends the flow with onFailed before any network call.
                    if (!isGranted) {
                        notifyFailed(listener);
                        return;
                    }

                    checkAppUpdate(activity, requestCode, finalIsAppExist, listener);
                }
            });
        } else {
            checkAppUpdate(activity, requestCode, isAppExist, listener);
        }
    }

    /**
     * 获取辅助应用下载信息并执行下载/安装
     *
     * @param activity 当前Activity
     * @param requestCode 处理流程
     * @param isAppExist  是否需要升级
     * @param listener    安装/下载完成监听器
     */
    private static void checkAppUpdate(final Activity activity, int requestCode, final boolean isAppExist, final InstallManager.InstallListener listener) {
        FloatWindowManager.getInstance().show(activity);

        SdkApi.fetchAppInfo(activity, requestCode, new ResultCallback<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {
                AppUpdateInfo entity = result;

                handleResult(entity);
            }

            public void handleResult(AppUpdateInfo entity) {
                FloatWindowManager.getInstance().hide();

                // A missing entity or empty URL is treated as a parse failure: a toast, then
                // onFailed, with no dialog.
                if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
                    CaptureUtils.showToast(activity, ResourceUtils.getString(activity, "my_string_error_json_parse"));
                    notifyFailed(listener);
                    return;
                }

                String url = entity.getUrl();
                String title = entity.getTitle();
                String desc = entity.getContent();

                showUpdateDialog(activity, url, title, desc, isAppExist, listener);
            }

            @Override
            public void onError(int resultCode, String msg) {
                FloatWindowManager.getInstance().hide();

                // The toast is skipped for an empty message, but the listener is failed either
                // way.
                if (!TextUtils.isEmpty(msg)) {
                    CaptureUtils.showToast(activity, msg);
                }
                notifyFailed(listener);
            }
        });
    }

    /**
     * 显示辅助应用下载弹窗
     *
     * @param activity 当前Activity
     * @param url      下载地址
     * @param title    弹窗标题
     * @param desc     弹窗描述
     * @param isAppExist 是否需要升级
     * @param listener   下载完成监听器
     */
    private static void showUpdateDialog(final Activity activity, String url, String title, String desc, boolean isAppExist, final InstallManager.InstallListener listener) {
        // For an upgrade, the dialog title comes from the my_install_app_need_update string
        // instead of the server title. The server content is the body in both cases.
        String msg = isAppExist ? ResourceUtils.getString(activity, "my_install_app_need_update") : title;

        DownloadAppDialog.create(activity)
                .setUrl(url).setTitle(msg).setContent(desc)
                .setCallback(new DownloadCallback() {
                    @Override
                    public void onDownloaded(File file) {
                        // The same listener goes to InstallManager, which then reports the install
                        // result. Cancelling the dialog reports failure instead.
                        InstallManager.getInstance().install(activity, file, listener);
                    }

                    @Override
                    public void onCancel() {
                        notifyFailed(listener);
                    }
                })
                .showDialog();
    }

    /**
     * 通知辅助应用可用
     *
     * @param listener    安装/下载完成监听器
     */
    private static void notifySuccess(final InstallManager.InstallListener listener, final String path) {
        // The path argument receives the package name when called from installApp.
        if (listener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInstalled(path);
                }
            });
        }
    }

    /**
     * 通知辅助应用安装失败
     *
     * @param listener    安装/下载完成监听器
     */
    private static void notifyFailed(final InstallManager.InstallListener listener) {
        // Each failure branch in this class ends here, so the listener hears of failures on the UI
        // thread, and a null listener is ignored.
        if (listener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed();
                }
            });
        }
    }
}
