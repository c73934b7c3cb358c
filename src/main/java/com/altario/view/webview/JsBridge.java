/*
 * Dispatches string-keyed calls from page scripts to native actions and returns a String result to
 * the script. handleJsCall wraps dispatchFunction, so any exception, including one caused by a
 * null function name in the switch, becomes a logged null. Query keys return JSON built from
 * ConfigManager's GlobalData, device utilities and SDK version constants. Action keys copy text,
 * show toasts, dial, open schemes or start downloads, and return null. The jumpToApp key starts an
 * asynchronous chain: install through ExitFlagManager, fetch the server time, launch the installed
 * app with a JSON extra, then wait three seconds for a confirming broadcast that sets the exit
 * flag and sends an exit report.
 */
package com.altario.view.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.altario.api.ResultCallback;
import com.altario.bean.GlobalData;
import com.altario.error.ErrorMessages;
import com.altario.manager.ConfigHolder;
import com.altario.manager.ConfigManager;
import com.altario.manager.ExitFlagManager;
import com.altario.manager.ReportManager;
import com.altario.resource.SdkContext;
import com.altario.resource.install.InstallListener;
import com.altario.util.CaptureUtils;
import com.altario.util.DeviceInfoUtil;
import com.altario.util.HashUtil;
import com.altario.util.JsonUtils;
import com.altario.util.Logger;
import com.altario.util.NetworkUtils;
import com.altario.util.ResourceUtils;
import com.altario.util.StringUtils;
import com.altario.view.SDKDialog;

import org.json.JSONObject;

public class JsBridge {
    /**
     * WebViewHelper registers the view client under this name, so scripts call it as that global
     * object's JS2And(key, param).
     */
    public static final String JS_INTERFACE_NAME = "SdkItemClickListener";
    /**
     * The launch intent stores the JSON argument built by buildAppParam under this extra key.
     */
    private static final String PAGE_FROM_KEY = "topagefromlssdkkey";
    public static final String JUMP_TO_APP = "jumpToApp";
    public static final String SET_UNREAD_MSG_COUNT = "setUnreadMsgCount";

    // JS call android
    private static final String GET_USER_INFO = "getUserInfo";
    private static final String GET_DEVICE_INFO = "getDeviceInfo";
    private static final String GET_PACKAGE_INFO = "getPackageInfo";
    private static final String GET_SDK_VERSION_NAME = "getSdkVersionName";
    private static final String GET_APP_ID = "getAppId";
    private static final String CLIP_TEXT = "clipText";
    private static final String TOAST = "toast";
    private static final String CALL = "call";
    private static final String SCHEME = "scheme";
    private static final String DOWNLOAD = "download";

    private static final String TAG = Logger.buildTag("JS2Android");

    /**
     * Returns null both for keys that have no result and when dispatch throws; in the second case
     * only a fixed warning is logged, not the exception itself.
     */
    public static String handleJsCall(final Activity activity, final String function, final String param,final int fromWhere) {
        try {
            String result = dispatchFunction(activity, function, param,fromWhere);
            Logger.d(TAG, "JS2And: result: " + result);
            return result;
        } catch (Exception e) {
            Logger.w(TAG, "JS2Android Error...");
        }
        return null;
    }

    private static String dispatchFunction(Activity activity, String function, String param,int fromWhere) {
        Logger.d(TAG, "dispatchFunction: function = [" + function + "], param = [" + param + "], fromWhere = [" + fromWhere + "]");
        // A string switch on a null function throws NullPointerException, which handleJsCall turns
        // into null; an unknown key falls to default and also yields null.
        switch (function) {
            case GET_USER_INFO:
                return buildUserInfo(activity);
            case GET_DEVICE_INFO:
                return buildDeviceInfo(activity);
            case GET_PACKAGE_INFO:
                return buildPackageInfo(activity);
            case GET_SDK_VERSION_NAME:
                return ConfigHolder.Version.SDK_VERSION_NAME;
            case GET_APP_ID:
                return getAppId(activity);
            case CLIP_TEXT:
                return copyToClipboard(activity, param);
            case TOAST:
                return showToast(activity, param);
            case CALL:
                return makeCall(activity, param);
            case SCHEME:
                return openScheme(activity, param);
            case DOWNLOAD:
                return openDownload(activity, param);
            case SET_UNREAD_MSG_COUNT:
                return setUnreadMsgCount(activity, param);
            case JUMP_TO_APP:
                // Returns null at once; the jump completes later through the install and
                // server-time callbacks.
                startAppJump(activity, fromWhere, PAGE_FROM_KEY, param);
                break;
            default:
                break;
        }

        return null;
    }

    /**
     * 下载 App
     */
    private static void startAppJump(final Activity activity, final int fromWhere, final String funKey, final String param) {
        // The flag starts false here and is set true only by the broadcast receiver, once the
        // launched app confirms.
        ExitFlagManager.setFlag(false);
        ExitFlagManager.installApp(activity, fromWhere, new InstallListener() {
            @Override
            public void onInstallComplete(final String appPackageName) {
                Logger.v(TAG, "onInstallComplete: " + appPackageName);
                // The success value of fetchServerTime is cast to String and passed on as the
                // licence, so a value of any other type throws ClassCastException inside this
                // callback.
                ExitFlagManager.fetchServerTime(activity, new ResultCallback() {
                    @Override
                    public void onSuccess(Object licence) {
                        jumpWithLicence((String) licence);
                    }

                    public void jumpWithLicence(final String licence) {
                        jumpToInstalledApp(activity, fromWhere, funKey, param, licence, appPackageName);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Shows the server's message when there is one, otherwise the text mapped
                        // from the error code, with a single confirm button that only dismisses
                        // the dialog.
                        SDKDialog.show(activity, TextUtils.isEmpty(errorMessage) ?
                                        ErrorMessages.getMessage(activity, errorCode) : errorMessage,
                                ResourceUtils.getStringRes(activity, "my_sure"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
            }

            @Override
            public void onInstallFail() {
                // Install failure is only logged and cancellation does nothing; neither case shows
                // a dialog, and the exit flag stays false.
                Logger.v(TAG, "onInstallFail");
            }

            @Override
            public void onInstallCancel() {

            }
        });
    }

    /**
     * 跳转到已安装的 App
     */
    private static void jumpToInstalledApp(final Activity activity, final int fromWhere, final String funKey, final String param, final String licence, final String appPackageName) {
        Logger.d(TAG, "jumpToAppInner() called with: activity = [" + activity + "], fromWhere = [" + fromWhere + "], funKey = [" + funKey + "], param = [" + param + "], licence = [" + licence + "], appPackageName = [" + appPackageName + "]");
        // If the install step yields an empty package name, the jump ends silently.
        if (TextUtils.isEmpty(appPackageName)) {
            return;
        }
        // The receiver is registered before the activity starts, so a confirmation sent
        // immediately on launch is not missed.
        registerJumpResultReceiver(activity);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The extra holds the JSON from buildAppParam, with the page's param as its To field; the
        // target is a fixed splash-activity class inside the installed package.
        intent.putExtra(funKey, buildAppParam(activity, licence, param));
        intent.setComponent(new ComponentName(appPackageName, "com.cw.gamebox.ui.SplashActivity"));
        SdkContext.startIntent(activity, intent, true);
    }

    private static void registerJumpResultReceiver(final Activity activity) {
        final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this exact action string matches; when it arrives, the exit flag is set, an
                // exit report is sent and the receiver unregisters itself.
                if (intent != null && TextUtils.equals(intent.getAction(), "EwApp.OK")) {
                    Logger.d(TAG, "checkJumpResult OK");
                    ExitFlagManager.setFlag(true);
                    ReportManager.exitReport(activity);
                    try {
                        activity.unregisterReceiver(this);
                    } catch (Exception e) {
                        Logger.e(TAG, "checkJumpResult: ", e);
                    }
                }
            }
        };
        activity.registerReceiver(resultReceiver, new IntentFilter("EwApp.OK"));
        // Three seconds after registration the receiver is removed regardless. If the confirmation
        // already removed it, unregisterReceiver throws IllegalArgumentException, which is caught
        // and logged. The one-second ticks are ignored.
        new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Logger.d(TAG, "checkJumpResult onFinish");
                try {
                    activity.unregisterReceiver(resultReceiver);
                } catch (Exception e) {
                    Logger.e(TAG, "checkJumpResult onFinish: ", e);
                }
            }
        }.start();
    }

    /**
     * Builds a JSON object of the host app id, the licence, the page's target string and this
     * package name. A failure part-way is swallowed and the keys put so far are returned, and
     * JSONObject.put with a null value drops that key.
     */
    private static String buildAppParam(Context context, String licence, String to) {
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);
        JSONObject json = new JSONObject();
        try {
            json.put("AppId", globalData.getAppId());
            json.put("License", licence);
            json.put("To", to);
            json.put("PackageName", context.getPackageName());
        } catch (Exception e) {
        }
        Logger.d(TAG, "getAppParam: " + json.toString());
        return json.toString();
    }

    /**
     * 下载文件
     */
    private static String openDownload(final Activity activity, final String param) {
        // param is the raw string handed to SdkContext.downloadFile and is not parsed as JSON; an
        // empty or null param does nothing.
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        SdkContext.downloadFile(activity, param);
        return null;
    }

    /**
     * 打开 APP Scheme
     */
    private static String openScheme(final Context context, final String param) {
        String scheme = null;
        try {
            // param must be a JSON object whose scheme key holds the URI; a parse failure leaves
            // scheme null, and the call returns null without launching anything.
            JSONObject json = new JSONObject(param);
            scheme = JsonUtils.getString(json, SCHEME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }
        final String finalUrl = scheme;
        // The launch is posted to the UI thread because JS interface calls arrive on a WebView
        // background thread; the method has already returned null before the launch runs.
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                if (canResolveIntent(context, intent)) {
                    context.startActivity(intent);
                }
            }
        });
        return null;
    }


    /*使用场景，当我们startActivity()前需要进行判断，以免引发异常*/
    private static boolean canResolveIntent(Context context, Intent intent) {
        // queryIntentActivities with no flags lists every matching activity; an empty list means
        // startActivity would have no target.
        return !context.getPackageManager()
                .queryIntentActivities(intent, 0).isEmpty();
    }

    private static String makeCall(Context context, String param) {
        try {
            JSONObject json = new JSONObject(param);
            // Expects JSON with a phone key; on a parse error the exception is logged and nothing
            // is dialled.
            SdkContext.dial(context,JsonUtils.getString(json, "phone"));
        } catch (Exception e) {
            Logger.e(TAG, "call: ", e);
        }
        return null;
    }

    private static String getAppId(Context context) {
        // Returns whatever GlobalData holds, and the script receives it as-is, including null.
        GlobalData data = ConfigManager.getInstance().getGlobalData(context);
        return data.getAppId();
    }

    private static String showToast(Context context, String param) {
        try {
            JSONObject json = new JSONObject(param);
            String message = JsonUtils.getString(json, "toast");
            // A duration of 1 selects a long toast; any other value, such as 0 or 2, gives a short
            // one.
            int duration = JsonUtils.getInt(json, "duration");
            showToastMessage(context,message,duration == 1);
        } catch (Exception e) {
            Logger.e(TAG, "toast: ", e);
        }
        return null;
    }

    private static String copyToClipboard(Context context, String param) {
        try {
            JSONObject json = new JSONObject(param);
            String label = JsonUtils.getString(json, "label");
            String text = JsonUtils.getString(json, "text");
            // The toast key holds the message shown after copying; leaving it out copies the text
            // silently.
            String toast = JsonUtils.getString(json, "toast");
            copyAndToast(context,label,text,toast);
        } catch (Exception e) {
            Logger.e(TAG, "clipText: ", e);
        }
        return null;
    }

    private static String buildPackageInfo(Context context) {
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);
        JSONObject json = new JSONObject();
        try {
            // If a put fails, the keys already added are kept and the partial object is returned;
            // companyType is always the literal "2".
            json.put("appId", globalData.getAppId());
            json.put("packageId", globalData.getPackageId());
            json.put("packageVersionCode", DeviceInfoUtil.getVersionCode(context));
            json.put("packageVersion", globalData.getApp().getVersion());
            json.put("packageName", globalData.getApp().getName());
            json.put("sdkVersionCode", ConfigHolder.Version.SDK_VERSION_CODE);
            json.put("sdkVersionName", ConfigHolder.Version.SDK_VERSION_NAME);
            json.put("companyType", "2");
        } catch (Exception e) {
            Logger.e(TAG, "getPackageInfo: ", e);
        }

        return json.toString();
    }

    private static String buildUserInfo(Context context) {
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);
        boolean isLogin = ConfigManager.getInstance().isLoggedIn(context);
        JSONObject json = new JSONObject();
        try {
            // A logged-out user gets isLogin 0, bbsId 0 and the app fields. The other user fields
            // and signKey are put as null, which JSONObject.put treats as removing the key, so
            // they are absent from the output.
            json.put("isLogin", isLogin ? 1 : 0);
            json.put("userID", isLogin ? globalData.getUser().getUid() : null);
            json.put("userName", isLogin ? globalData.getUser().getUsername() : null);
            json.put("userNickName", isLogin ? globalData.getUser().getNickname() : null);
            json.put("hasBinding", isLogin ? globalData.getUser().isBinding() ? 1 : 0 : null);
            json.put("userPhoneNumber", isLogin ? globalData.getUser().getPhone() : null);
            json.put("bbsId", isLogin ? globalData.getUser().getBbsId() : 0);
            json.put("appid", globalData.getAppId());
            json.put("appname", globalData.getApp().getAppName());
            // signKey is a hash over the uid, sign key, username, package id, SDK version name and
            // device id, in that order, joined by buildParamString.
            json.put("signKey", isLogin ? buildParamString(
                            String.valueOf(globalData.getUser().getUid()),
                            globalData.getLoginInfo().getSignKey(),
                            "" + globalData.getUser().getUsername(),
                            globalData.getPackageId(),
                            ConfigHolder.Version.SDK_VERSION_NAME,
                            DeviceInfoUtil.getDeviceId(context))
                    : null);
        } catch (Exception e) {
            Logger.e(TAG, "getUserInfo: ", e);
        }
        return json.toString();
    }

    private static String buildDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceNumber", DeviceInfoUtil.getDeviceId(context));
            json.put("deviceMuf", DeviceInfoUtil.getManufacturer());
            json.put("deviceType", DeviceInfoUtil.getModel());
            json.put("deviceNetwork", getNetworkTypeName(context));
            // A null value removes the key, so deviceSystemID never appears in the output.
            json.put("deviceSystemID", null);
            json.put("oaid",SdkContext.getOAID(context));
            json.put("imei",DeviceInfoUtil.getIMEI(context));
            json.put("sysversion",DeviceInfoUtil.getOsVersion());
            json.put("plat",DeviceInfoUtil.getPlatform());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 返回网络方式
     *
     * @return invalid：无网络 wifi：wifi网络 2g：2g网络 3g：3g网络 4g：4g网络 unknown：未知网络方式
     */
    private static String getNetworkTypeName(Context context) {
        NetworkUtils.NetworkType netWorkType = NetworkUtils.getNetworkType(context);
        switch (netWorkType) {
            case NETWORK_NO:
                return "invalid";
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_2G:
                return "2g";
            case NETWORK_4G:
                return "4g";
            case NETWORK_3G:
                return "3g";
            default:
                return "unknown";
        }
    }

    private static void copyAndToast(Context context, String label, String text, String toast) {
        if (context == null) {
            return;
        }
        // An empty label is replaced by "ewlabel" and an empty text by the empty string before
        // copying.
        StringUtils.copyText(context, TextUtils.isEmpty(label) ? "ewlabel" : label, TextUtils.isEmpty(text) ? "" : text);
        if (!TextUtils.isEmpty(toast)) {
            // The confirmation after copying is always a long toast.
            showToastMessage(context, toast, true);
        }
    }

    private static void showToastMessage(Context context, String toast, boolean isLongToast) {
        CaptureUtils.showToast(context, toast, isLongToast);
    }


    /**
     * Joins the values with the separator "|*&^~|" and hashes the result; for example, ("7","k")
     * becomes "7|*&^~|k" before hashing. A null element is appended as "null", and a null array or
     * a hashing failure returns the empty string.
     */
    private static String buildParamString(String... params) {
        String buildStr = "";
        if (params != null) {
            StringBuilder builder = new StringBuilder();
            for (String s : params) {
                if (builder.length() > 0) {
                    builder.append("|*&^~|");
                }
                builder.append(s);
            }
            try {
                buildStr = HashUtil.hash(builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buildStr;
    }

    /**
     * Echoes param back, so the page gets the count it sent, and the listener's onJsCall receives
     * that same value as its result.
     */
    private static String setUnreadMsgCount(Context context, String param) {
        return param;
    }
}
