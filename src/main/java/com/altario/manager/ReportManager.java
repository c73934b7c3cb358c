/*
 * Sends SDK telemetry to the server through SdkApi. It covers pass/fail flags by numbered type,
 * error text, on-disk error logs, and a series of init, login, verify and check-message events.
 * Event reports share one lazily built Statistic on the singleton, which holds device fields and
 * an event list. init_start only appends to that list, and init_end appends and then sends, so
 * both init events go out together. Login, verify and check-message reports replace the list with
 * their single event before sending. A successful login_success report sets loginReported, which
 * drops later login and other event reports until reportInitStart clears the flag.
 */
package com.altario.manager;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.api.SdkApi;
import com.altario.bean.GlobalData;
import com.altario.bean.Statistic;
import com.altario.bean.StatisticEvent;
import com.altario.error.ErrorMessages;
import com.altario.resource.ExecutorHolder;
import com.altario.resource.SdkContext;
import com.altario.util.DeviceInfoUtil;
import com.altario.util.FileUtils;
import com.altario.util.Logger;
import com.altario.util.StringUtils;
import com.altario.util.permission.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器信息上报
 */
public class ReportManager {

    private static final String TAG = Logger.makeTag("ReportManager");
    /**
     * Created on the first getInstance call and then kept in this static field; the static report
     * methods reach the shared Statistic and the login flag through it.
     */
    private static ReportManager instance;
    /**
     * Built once by getReportData and reused for every later report; only its event list changes
     * between sends, while its key and device fields stay fixed.
     */
    private Statistic reportData;
    // 上报SDK登录成功
    // true:上报过;false:未上报过
    private boolean loginReported;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    /**
     * 启动游戏上传设备信息
     */
    public static void init(Context context) {
        // A null callback is passed, so the upload outcome is not observed here.
        SdkApi.uploadDeviceInfo(context, null);
    }

    /**
     * Maps the boolean to the flag value sent with the type: success gives 1 and failure gives 2,
     * e.g. reportType3(ctx, false) uploads value 2 with report type 3.
     */
    private static void reportWithCallback(Context context, boolean isSuccess, int reportType, ResultCallback<Void> callback) {
        int value;
        if (isSuccess) {
            value = 1;
        } else {
            value = 2;
        }
        SdkApi.uploadFlag(context, value, reportType, callback);
    }

    /**
     * Each reportTypeN wrapper fixes the type number N and passes no callback, so the caller never
     * learns whether the flag reached the server.
     */
    public static void reportType6(Context context, boolean isSuccess) {
        reportWithCallback(context, isSuccess, 6, null);
    }

    public static void reportType1(Context context, boolean isSuccess) {
        reportWithCallback(context, isSuccess, 1, null);
    }

    public static void reportType2(Context context, boolean isSuccess) {
        reportWithCallback(context, isSuccess, 2, null);
    }

    public static void reportType3(Context context, boolean isSuccess) {
        reportWithCallback(context, isSuccess, 3, null);
    }

    public static void reportType4(Context context, boolean isSuccess) {
        reportWithCallback(context, isSuccess, 4, null);
    }

    public static void reportType5(Context context, boolean isSuccess) {
        reportWithCallback(context, isSuccess, 5, null);
    }

    public static void sendWithCallback(final Context context, int errorType, String errorDes, final ResultCallback<Void> callback) {
        // The callback from SdkApi is wrapped so that the caller's callback always runs on the UI
        // thread; with a null callback both outcomes are dropped.
        SdkApi.reportError(context, errorType, errorDes, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void result) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String msg) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty server message is replaced by the local text that
                            // ErrorMessages holds for the same code, so the caller always gets a
                            // message to show.
                            final String msgInfo = (StringUtils.isEmpty(msg) ? ErrorMessages.getMessage(context, code) : msg);
                            callback.onError(code, msgInfo);
                        }
                    });
                }
            }
        });
    }

    /**
     * 上传错误日志到服务器
     *
     */
    public static void cleanErrorLogsAsync(final Context context) {
        // Runs on the shared executor so the permission check, directory scan, file reads and
        // deletes stay off the calling thread.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                uploadErrorLogs(context);
            }
        });

    }

    /**
     * 上传错误日志到服务器
     */
    private static void uploadErrorLogs(Context context) {

        // Without the permission nothing is read, sent or deleted, and the log files stay on disk
        // for a later call.
        if (!PermissionUtils.checkPermission(context)) {
            return;
        }

        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);

        // The directory is the storage base path, then the app's directory name, then a slash;
        // e.g. a directory name of logs gives basePath + "logs/".
        String dirPath = ConfigHolder.StoragePaths.basePath + globalData.getAppInfo().getDirName() + "/";

        List<File> files = FileUtils.listFiles(dirPath, new ArrayList<File>());

        for (File file : files) {

            // Only names starting with "Error-" are read as UTF-8 and sent as error type 0; every
            // other file in the list is deleted without being sent.
            if (file.getName().startsWith("Error-")) {

                StringBuilder stringBuilder = FileUtils.readFile(file, "UTF-8");

                // The send is asynchronous with no callback, so the deletion below does not wait
                // for the server's answer.
                sendWithCallback(context, 0, stringBuilder.toString(), null);
                // The file is kept only when the packet id equals "10000"; for any other packet id
                // it is deleted right after the send starts.
                if (!"10000".equals(globalData.getPacketId())) {
                    file.delete();
                }

            } else {
                // 将所有不是  Error- 开头的文件删除
                file.delete();
            }
        }
    }

    /**
     * Lazily fills in the device fields on first use and returns the same object afterwards, so
     * all reports carry the same key and device data.
     */
    private Statistic getReportData(Context context) {
        if (reportData == null) {
            reportData = new Statistic();
            // The key is the creation time in milliseconds and does not change for the rest of the
            // process.
            reportData.setKey(String.valueOf(System.currentTimeMillis()));
            reportData.setDevice(DeviceInfoUtil.getModel());
            reportData.setDeviceCode(DeviceInfoUtil.getDeviceCode(context));
            reportData.setOsVersionCode(DeviceInfoUtil.getOsVersionCode());
            reportData.setOsVersionName(DeviceInfoUtil.getOsVersionName());
            reportData.setEventList(new ArrayList<StatisticEvent>());
        }
        return reportData;
    }

    public static void exitReport(Context context) {
        // Only calls SdkApi.checkUpdate with a null callback; no event is recorded or sent here.
        SdkApi.checkUpdate(context, null);
    }

    static void reportInitStart(Context context) {
        Logger.debug(TAG, "reportInitStart() called with: context = [" + context + "]");
        // Clearing the flag at the start of init lets the next login cycle report its events
        // again.
        ReportManager.getInstance().setLoginReported(false);
        StatisticEvent report = new StatisticEvent();
        report.setEvent("init_start");
        report.setTime(System.currentTimeMillis());
        report.setResult(1);
        // The event is only appended here; if init_start runs twice before init_end, both events
        // stay in the list and are sent together.
        Statistic reportData = getInstance().getReportData(context);
        reportData.getEventList().add(report);
        Logger.info(TAG, "reportInitStart: %s", reportData.toJson());
    }

    static void reportInitEnd(Context context, int result) {
        Logger.debug(TAG, "reportInitEnd() called with: context = [" + context + "], result = [" + result + "]");
        // When reporting is off this returns before appending, so any init_start event stays in
        // the list until a login or other report replaces it.
        if (!isReportEnabled(context)) {
            return;
        }
        StatisticEvent report = new StatisticEvent();
        report.setEvent("init_end");
        report.setTime(System.currentTimeMillis());
        report.setResult(result);
        Statistic reportData = getInstance().getReportData(context);
        reportData.getEventList().add(report);
        Logger.info(TAG, "reportInitEnd: %s", reportData.toJson());
        // Sends the whole Statistic, so init_start and init_end arrive in one upload.
        SdkApi.reportErrorDetail(context, reportData, null);
    }

    static void reportLoginStart(Context context) {
        Logger.debug(TAG, "reportLoginStart() called with: context = [" + context + "]");
        if (!isReportEnabled(context)) {
            return;
        }
        // After a successful login has been reported, further login_start events are dropped until
        // reportInitStart clears the flag.
        if (getInstance().loginReported) {
            return;
        }
        StatisticEvent report = new StatisticEvent();
        report.setEvent("login_start");
        report.setTime(System.currentTimeMillis());
        report.setResult(1);
        Statistic reportData = getInstance().getReportData(context);
        // Replacing the list means only this event is sent, and any init events still in the list
        // are discarded.
        reportData.setEventList(new ArrayList<StatisticEvent>());
        reportData.getEventList().add(report);
        Logger.info(TAG, "reportLoginStart: %s", reportData.toJson());
        SdkApi.reportErrorDetail(context, reportData, null);
    }

    private static void reportLoginEnd(Context context, String event, int result) {
        Logger.debug(TAG, "reportLoginEnd() called with: context = [" + context + "], result = [" + result + "]");
        if (!isReportEnabled(context)) {
            return;
        }
        if (getInstance().loginReported) {
            return;
        }
        StatisticEvent report = new StatisticEvent();
        report.setEvent(event);
        report.setTime(System.currentTimeMillis());
        report.setResult(result);
        // Only login_success with result 1 sets the flag. It is set before the send, so this
        // report still goes out while later ones are dropped; fail (0) and cancel (2) leave the
        // flag clear.
        if (event.equals("login_success") && result == 1) {
            ReportManager.getInstance().setLoginReported(true);
        }
        Statistic reportData = getInstance().getReportData(context);
        reportData.setEventList(new ArrayList<StatisticEvent>());
        reportData.getEventList().add(report);
        Logger.info(TAG, "reportLoginEnd: %s", reportData.toJson());
        SdkApi.reportErrorDetail(context, reportData, null);
    }

    /**
     * The three login outcomes differ only in their event name and result code: success 1, fail 0,
     * cancel 2.
     */
    static void reportLoginSuccess(Context context) {
        Logger.debug(TAG, "reportLoginSuccess() called with: context = [" + context + "]");
        reportLoginEnd(context, "login_success", 1);
    }

    public static void reportLoginFailed(Context context) {
        Logger.debug(TAG, "reportLoginFailed() called with: context = [" + context + "]");
        reportLoginEnd(context, "login_fail", 0);
    }

    static void reportLoginCanceled(Context context) {
        Logger.debug(TAG, "reportLoginCanceled() called with: context = [" + context + "]");
        reportLoginEnd(context, "login_cancel", 2);
    }

    /**
     * The verify and check-message wrappers all report result 1 and use the same gating as the
     * login reports.
     */
    static void reportVerifyStart(Context context) {
        reportOthers(context, "verify_start", 1);
    }

    static void reportVerifyEnd(Context context) {
        reportOthers(context, "verify_end", 1);
    }

    static void reportCheckMsgStart(Context context) {
        reportOthers(context, "check_msg_start", 1);
    }

    static void reportCheckMsgEnd(Context context) {
        reportOthers(context, "check_msg_end", 1);
    }

    /**
     * Follows the same gate as the login reports: it is skipped when reporting is off or a
     * successful login has already been reported, and it replaces the list with its single event.
     */
    private static void reportOthers(Context context, String event, int result) {
        if (!isReportEnabled(context)) {
            return;
        }
        if (getInstance().loginReported) {
            return;
        }
        StatisticEvent report = new StatisticEvent();
        report.setEvent(event);
        report.setTime(System.currentTimeMillis());
        report.setResult(result);
        Statistic reportData = getInstance().getReportData(context);
        reportData.setEventList(new ArrayList<StatisticEvent>());
        reportData.getEventList().add(report);
        Logger.info(TAG, "reportOthers: %s", reportData.toJson());
        SdkApi.reportErrorDetail(context, reportData, null);
    }

    private void setLoginReported(boolean value) {
        this.loginReported = value;
    }

    private static boolean isReportEnabled(Context context) {
        // Only a configured report type of exactly 2 enables event reporting; any other value,
        // including 0, turns it off.
        int reportType = ConfigManager.getInstance().getGlobalData(context).getConfig().getReportType();
        return reportType == 2;
    }

}
